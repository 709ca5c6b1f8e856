/*
 * Shows a draggable, centred panel for saving, listing, loading and deleting named JSON config
 * profiles kept in the vetroconfig folder of the Fabric config directory. refreshConfigs rebuilds
 * the name list from disk at construction and after each save or delete, and the render and click
 * handlers share that list. The render and click handlers each recompute the same layout from the
 * screen size plus the drag offset, so hit areas follow the drawn controls. Key and character
 * events feed a one-line name field while typing is set, and scrolling shifts the list rows.
 */
package su.belladex.client.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;

public class ConfigManagerScreen extends class_437 {
    private final class_437 parent;
    /**
     * Profile names without the .json suffix, in the order listFiles returns them, with no
     * sorting.
     */
    private List<String> configs = new ArrayList<>();
    private String newConfigName = "";
    private boolean typing = false;
    /**
     * Pixels the list rows are shifted upward; it is kept between 0 and the value that brings the
     * last row to the band's bottom.
     */
    private int scrollOffset = 0;

    private final int GUI_WIDTH = 400;
    private final int GUI_HEIGHT = 300;

    /**
     * Offset added to the centred panel position, in both render and click handling, so controls
     * and their hit boxes move together.
     */
    private float guiDragX = 0, guiDragY = 0;
    private boolean draggingGui = false;
    /**
     * Last pointer position, set on press and on every drag event, so each drag step moves the
     * panel by the pointer's change since the previous event.
     */
    private double lastMouseX = 0, lastMouseY = 0;

    public ConfigManagerScreen(class_437 parent) {
        super(class_2561.method_43470("Config Manager"));
        this.parent = parent;
        refreshConfigs();
    }

    private void refreshConfigs() {
        // Cleared first so a missing or unreadable folder leaves an empty list rather than stale
        // names.
        configs.clear();
        File configDir = FabricLoader.getInstance().getConfigDir().resolve("vetroconfig").toFile();
        if (configDir.exists() && configDir.isDirectory()) {
            // listFiles returns null on an I/O error, hence the check below.
            // settings.json and visuals.json are the main config and menu look, not profiles.
            File[] files = configDir.listFiles((dir, name) -> name.endsWith(".json")
                    && !name.equals("settings.json") && !name.equals("visuals.json"));
            if (files != null) {
                for (File f : files) {
                    // Strips the five-character suffix, e.g. "pvp.json" (length 8) gives
                    // substring(0, 3) = "pvp".
                    configs.add(f.getName().substring(0, f.getName().length() - ".json".length()));
                }
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x88000000);

        // Centring example: a width of 854 gives 427 - 200 = 227, plus the truncated drag offset.
        int guiX = this.field_22789 / 2 - GUI_WIDTH / 2 + (int)guiDragX;
        int guiY = this.field_22790 / 2 - GUI_HEIGHT / 2 + (int)guiDragY;

        SeasonalThemeManager.fillRoundedRect(context, guiX, guiY, GUI_WIDTH, GUI_HEIGHT, 10, 0xEE0D0D14);
        SeasonalThemeManager.fillRoundedRect(context, guiX + 1, guiY + 1, GUI_WIDTH - 2, GUI_HEIGHT - 2, 9, 0xFF15151D);
        
        context.method_51433(this.field_22787.field_1772, "Config Manager", guiX + 20, guiY + 20, 0xFF00A2FF, true);

        // Close
        int closeX = guiX + GUI_WIDTH - 26; int closeY = guiY + 14;
        boolean closeHover = mouseX >= closeX && mouseX <= closeX + 16 && mouseY >= closeY && mouseY <= closeY + 16;
        SeasonalThemeManager.fillRoundedRect(context, closeX, closeY, 16, 16, 4, closeHover ? 0xFFEE4444 : 0xFF282832);
        context.method_25300(this.field_22787.field_1772, "✕", closeX+8, closeY+4, closeHover ? 0xFFFFFFFF : 0xFFAAAAAA);

        // New Config Input
        int tfX = guiX + 20; int tfY = guiY + 45; int tfW = 200; int tfH = 25;
        SeasonalThemeManager.fillRoundedRect(context, tfX, tfY, tfW, tfH, 4, typing ? 0xFF2A2A35 : 0xFF181822);
        // Blinking cursor: the underscore is shown only while the millisecond clock's remainder in
        // each second is above 500.
        String display = newConfigName + (typing && System.currentTimeMillis() % 1000 > 500 ? "_" : "");
        // The placeholder appears only when the field is empty and not focused, matching the grey
        // colour chosen on the next line.
        if (display.isEmpty() && !typing) display = "New Config Name...";
        context.method_25303(this.field_22787.field_1772, display, tfX + 10, tfY + 9, newConfigName.isEmpty() && !typing ? 0xFF555555 : 0xFFFFFFFF);

        // Save Button
        int saveBtnX = tfX + tfW + 10; int saveBtnY = tfY; int saveBtnW = 60;
        SeasonalThemeManager.fillRoundedRect(context, saveBtnX, saveBtnY, saveBtnW, tfH, 4, 0xFF181822);
        context.method_25303(this.field_22787.field_1772, "Save", saveBtnX+16, saveBtnY+9, 0xFF00FF00);

        // Config List
        int listTop = guiY + 80;
        int listBottom = guiY + GUI_HEIGHT - 50;
        context.method_25294(guiX + 20, listTop - 5, guiX + GUI_WIDTH - 20, listTop - 4, 0xFF2A2A3A);
        
        // The list band from listTop to listBottom is passed to method_44379 before the rows and
        // closed by method_44380 after them, bracketing the row drawing.
        context.method_44379(guiX, listTop, guiX + GUI_WIDTH, listBottom);
        int itemY = listTop - scrollOffset;
        for (String conf : configs) {
            // Rows step 35 px and are drawn only when they overlap the band, e.g. listTop 100 and
            // scrollOffset 40: the first row at 60 ends at 90 and is skipped, and the second at 95
            // ends at 125 and is drawn.
            if (itemY + 30 > listTop && itemY < listBottom) {
                boolean hovered = mouseX >= guiX + 20 && mouseX <= guiX + GUI_WIDTH - 20 && mouseY >= itemY && mouseY <= itemY + 30;
                SeasonalThemeManager.fillRoundedRect(context, guiX + 20, itemY, GUI_WIDTH - 40, 28, 4, hovered ? 0xFF2A2A35 : 0xFF181822);
                context.method_25303(this.field_22787.field_1772, conf, guiX + 30, itemY + 10, 0xFFDDDDDD);
                
                // Buttons
                SeasonalThemeManager.fillRoundedRect(context, guiX + GUI_WIDTH - 70, itemY + 4, 40, 20, 4, 0xFF2A2A3A);
                context.method_25303(this.field_22787.field_1772, "Load", guiX + GUI_WIDTH - 62, itemY + 10, 0xFF00A2FF);
                
                SeasonalThemeManager.fillRoundedRect(context, guiX + GUI_WIDTH - 120, itemY + 4, 40, 20, 4, 0xFF2A2A3A);
                context.method_25303(this.field_22787.field_1772, "Del", guiX + GUI_WIDTH - 110, itemY + 10, 0xFFFF3333);
            }
            itemY += 35;
        }
        context.method_44380();

        // Close Button
        int actionBtnY = guiY + GUI_HEIGHT - 40;
        SeasonalThemeManager.fillRoundedRect(context, guiX + GUI_WIDTH/2-50, actionBtnY, 100, 25, 4, 0xFF181822);
        context.method_25303(this.field_22787.field_1772, "Close", guiX + GUI_WIDTH/2-15, actionBtnY+9, 0xFFFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798(); double mouseY = click.comp_4799(); int button = click.method_74245();
        // Stored here so a drag that begins with this press measures its first step from the press
        // point.
        lastMouseX = mouseX; lastMouseY = mouseY;
        int guiX = this.field_22789 / 2 - GUI_WIDTH / 2 + (int)guiDragX;
        int guiY = this.field_22790 / 2 - GUI_HEIGHT / 2 + (int)guiDragY;

        if (button == 0) {
            // Close
            int closeX = guiX + GUI_WIDTH - 26; int closeY = guiY + 14;
            if (mouseX >= closeX && mouseX <= closeX+16 && mouseY >= closeY && mouseY <= closeY+16) {
                this.field_22787.method_1507(parent); return true;
            }

            // The header strip is 40 px tall and stops 30 px short of the right edge where the
            // close button sits; there is no return, so the remaining checks still run.
            if (mouseX >= guiX && mouseX <= guiX+GUI_WIDTH-30 && mouseY >= guiY && mouseY <= guiY+40) draggingGui = true;

            // Text Field
            int tfX = guiX + 20; int tfY = guiY + 45; int tfW = 200; int tfH = 25;
            if (mouseX >= tfX && mouseX <= tfX+tfW && mouseY >= tfY && mouseY <= tfY+tfH) { typing = true; return true; }
            // A left click anywhere outside the field ends typing before the other buttons are
            // checked.
            typing = false;

            // Save
            int saveBtnX = tfX + tfW + 10; int saveBtnY = tfY; int saveBtnW = 60; int saveBtnH = 25;
            if (mouseX >= saveBtnX && mouseX <= saveBtnX+saveBtnW && mouseY >= saveBtnY && mouseY <= saveBtnY+saveBtnH) {
                // An empty name is ignored but the click is still consumed; the field is cleared
                // only after a save.
                if (!newConfigName.isEmpty()) {
                    BelladexClient.getInstance().getConfigManager().saveAs(newConfigName);
                    refreshConfigs();
                    newConfigName = "";
                }
                return true;
            }

            // Bottom Close
            if (mouseX >= guiX + GUI_WIDTH/2-50 && mouseX <= guiX + GUI_WIDTH/2+50 && mouseY >= guiY + GUI_HEIGHT-40 && mouseY <= guiY+GUI_HEIGHT-15) {
                this.field_22787.method_1507(parent);
                return true;
            }

            // List Actions
            int listTop = guiY + 80; int listBottom = guiY + GUI_HEIGHT - 50;
            // Clicks count only inside the band, and itemY is stepped by 35 exactly as in the
            // render loop, so the two must change together.
            if (mouseY >= listTop && mouseY <= listBottom) {
                int itemY = listTop - scrollOffset;
                for (String conf : configs) {
                    // Load
                    if (mouseX >= guiX + GUI_WIDTH - 70 && mouseX <= guiX + GUI_WIDTH - 30 && mouseY >= itemY + 4 && mouseY <= itemY + 24) {
                        BelladexClient.getInstance().getConfigManager().loadFrom(conf);
                        // After loading, the screen returns to the parent instead of staying open.
                        this.field_22787.method_1507(parent);
                        return true;
                    }
                    // Delete
                    if (mouseX >= guiX + GUI_WIDTH - 120 && mouseX <= guiX + GUI_WIDTH - 80 && mouseY >= itemY + 4 && mouseY <= itemY + 24) {
                        java.io.File f = new java.io.File(net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("vetroconfig").toFile(), conf + ".json");
                        // The list is re-read from the folder afterwards, so it shows whatever
                        // files remain.
                        if (f.exists()) f.delete();
                        refreshConfigs();
                        return true;
                    }
                    itemY += 35;
                }
            }
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 click) { if (click.method_74245() == 0) draggingGui = false; return super.method_25406(click); }
    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // The step comes from the stored last position rather than the deltaX and deltaY
        // arguments; the float offset is truncated to int where the layout uses it.
        if (draggingGui) { guiDragX += (float)(click.comp_4798() - lastMouseX); guiDragY += (float)(click.comp_4799() - lastMouseY); }
        lastMouseX = click.comp_4798(); lastMouseY = click.comp_4799();
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (typing) {
            // While typing, Escape and Enter only end typing; because of the early return, Escape
            // does not also leave the screen.
            if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE || input.comp_4795() == GLFW.GLFW_KEY_ENTER) { typing = false; return true; }
            // Backspace on an empty name is not consumed here and falls through to the later
            // checks.
            if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE && !newConfigName.isEmpty()) { newConfigName = newConfigName.substring(0, newConfigName.length()-1); return true; }
        }
        // Outside typing, Escape goes back to the parent screen.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) { this.field_22787.method_1507(parent); return true; }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (typing) {
            char chr = (char)input.comp_4793();
            // The text must stay under 180 px, fitting the 200 px field with its 10 px left
            // padding; a character that would reach 180 px is dropped but still consumed.
            if (this.field_22787.field_1772.method_1727(newConfigName + chr) < 180) newConfigName += chr;
            return true;
        }
        return super.method_25400(input);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each scroll step moves 20 px; the result is narrowed to int. It stops where the last row
        // reaches the bottom of the list band, and at 0.
        scrollOffset -= verticalAmount * 20;
        // The limit is rows × 35 minus the 170 px band, e.g. 8 profiles give 110; with 3 profiles
        // it is -65, which the next line raises to 0, so the order of these two steps matters.
        scrollOffset = Math.min(scrollOffset, configs.size() * 35 - (GUI_HEIGHT - 130));
        if (scrollOffset < 0) scrollOffset = 0;
        return true;
    }
}
