/*
 * Collects a name and optional X, Y and Z for a new waypoint, then saves it through
 * WaypointManager together with the current dimension and server key. method_25426 lays out the
 * fields and buttons around the screen centre. The four fields are read only when Save is pressed.
 * Both buttons then pass parent to field_22787.method_1507. method_25394 draws the background and
 * labels before the superclass draws the widgets on top.
 */
package su.belladex.client.modules.world;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WaypointCreateScreen extends class_437 {
    /**
     * Both buttons hand this back to field_22787.method_1507. It can be null: WaypointsModule
     * opens this screen only after checking that field_1755 is null, and passes that null as the
     * parent.
     */
    private final class_437 parent;
    private class_342 nameField;
    private class_342 xField, yField, zField;
    
    public WaypointCreateScreen(class_437 parent) {
        super(class_2561.method_43470("Create Waypoint"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        int cy = field_22790 / 2;
        
        // Everything fits a 200-pixel column starting at cx - 100. The coordinate row holds three
        // 60-wide fields at cx - 100, cx - 30 and cx + 40, with 10-pixel gaps. The two 95-wide
        // buttons below also leave a 10-pixel gap between them.
        nameField = new class_342(field_22793, cx - 100, cy - 60, 200, 20, class_2561.method_43470("Name"));
        nameField.method_1880(32);
        
        xField = new class_342(field_22793, cx - 100, cy - 30, 60, 20, class_2561.method_43470("X"));
        yField = new class_342(field_22793, cx - 30, cy - 30, 60, 20, class_2561.method_43470("Y"));
        zField = new class_342(field_22793, cx + 40, cy - 30, 60, 20, class_2561.method_43470("Z"));
        
        method_37063(nameField);
        method_37063(xField);
        method_37063(yField);
        method_37063(zField);
        
        method_48265(nameField);
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // If saveWaypoint returns early because the client, player or world is null, Save
            // still leaves the screen, but nothing is added.
            saveWaypoint();
            if (field_22787 != null) {
                field_22787.method_1507(parent);
            }
        }).method_46434(cx - 100, cy + 10, 95, 20).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(parent);
            }
        }).method_46434(cx + 5, cy + 10, 95, 20).method_46431());
    }
    
    private void saveWaypoint() {
        if (field_22787 == null || field_22787.field_1724 == null || field_22787.field_1687 == null) return;
        
        // Only a completely empty name becomes "Waypoint"; a name of spaces is kept as typed.
        String name = nameField.method_1882().isEmpty() ? "Waypoint" : nameField.method_1882();
        
        // Each axis falls back to the value read from field_1724 when its field is blank or does
        // not parse. The label drawn on screen calls this the current position, so a user can type
        // only Y and leave X and Z blank.
        double x = xField.method_1882().isEmpty() ? field_22787.field_1724.method_23317() : parseDouble(xField.method_1882(), field_22787.field_1724.method_23317());
        double y = yField.method_1882().isEmpty() ? field_22787.field_1724.method_23318() : parseDouble(yField.method_1882(), field_22787.field_1724.method_23318());
        double z = zField.method_1882().isEmpty() ? field_22787.field_1724.method_23321() : parseDouble(zField.method_1882(), field_22787.field_1724.method_23321());
        
        // Stored as text so WaypointsModule can compare it with equals against the same expression
        // at render time; waypoints saved in another dimension are then skipped.
        String dimension = field_22787.field_1687.method_27983().method_29177().toString();
        
        // Get server IP or fallback to Singleplayer
        String server = (field_22787.method_1558() != null) ? field_22787.method_1558().field_3761 : "singleplayer";
        
        WaypointManager.getInstance().addWaypoint(new Waypoint(name, x, y, z, dimension, server));
    }
    
    private double parseDouble(String text, double def) {
        try {
            // Commas become dots, so "12,5" parses as 12.5. Any parse failure, such as "abc",
            // returns def instead of throwing.
            return Double.parseDouble(text.replace(",", "."));
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787.field_1687 != null) {
            // With a world loaded, a translucent gradient lets the game show behind the form; with
            // none, the screen is filled with opaque black.
            context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
        } else {
            context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
        }

        context.method_25300(field_22793, "Create Waypoint", field_22789 / 2, field_22790 / 2 - 80, 0xFFFFFFFF);
        context.method_25303(field_22793, "Name:", field_22789 / 2 - 100, field_22790 / 2 - 72, 0xFFAAAAAA);
        context.method_25303(field_22793, "X / Y / Z (Leave blank for current pos):", field_22789 / 2 - 100, field_22790 / 2 - 42, 0xFFAAAAAA);
        
        // Called last so the text fields and buttons are drawn over the background and labels.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
