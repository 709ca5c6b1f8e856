/*
 * Screen that lists saved offline accounts from AltManager, lets the user add, select, delete and
 * log into one, and reports each action in a coloured status line. The selection is kept as a
 * reference to an Alt in the manager's list. Rendering and click handling lay rows out with the
 * same geometry, so a click hits the row drawn under it. Logging in builds a new session with the
 * chosen name and a random UUID and installs it through the client accessor mixin. Escape and the
 * Back button both return to the screen that opened this one.
 */
package su.belladex.client.alts;

import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.mixins.IMinecraftClientAccessor;
import su.belladex.client.mixins.IScreenInvoker;

/**
 * AltManagerScreen — GUI for managing offline-mode accounts.
 * Shows only the username field.
 * Login replaces the session with an offline-mode UUID.
 */
public class AltManagerScreen extends class_437 {

    /**
     * Screen shown again on Back or Escape.
     */
    private final class_437 parent;
    private class_342 nameField;
    /**
     * The same object as one in AltManager's list, compared by reference; null when nothing is
     * selected.
     */
    private Alt selectedAlt = null;

    /**
     * Empty means no status line is drawn; each button and loginAs set it together with
     * statusColor.
     */
    private String statusMsg = "";
    private int    statusColor = 0xFFAAAAAA;

    public AltManagerScreen(class_437 parent) {
        super(class_2561.method_43470("Account Manager"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // All widget positions derive from the centre x and the bottom edge: the name field and
        // Add share row height-56, while Login, Delete and Back share row height-28.
        int cx = this.field_22789 / 2;

        // Name field
        this.nameField = new class_342(this.field_22793, cx - 120, this.field_22790 - 56, 150, 20,
                class_2561.method_43470("Username"));
        this.nameField.method_1880(64);
        this.nameField.method_47404(class_2561.method_43470("Enter username…").method_54663(0xFF555555));
        this.method_37063(this.nameField);

        // Add Account button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Account"), btn -> {
            // Trimmed input that ends up empty is ignored without a message; duplicates, which
            // AltManager matches ignoring case, are not stored again but are still reported as
            // Added.
            String name = nameField.method_1882().trim();
            if (!name.isEmpty()) {
                AltManager.getInstance().addAlt(name);
                nameField.method_1852("");
                statusMsg   = "Added: " + name;
                statusColor = 0xFF55FF55;
            }
        }).method_46434(cx + 34, this.field_22790 - 56, 86, 20).method_46431());

        // Login button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Login"), btn -> {
            // Login needs a selection; without one, only an error status is shown.
            if (selectedAlt != null) loginAs(selectedAlt);
            else { statusMsg = "Select an account first"; statusColor = 0xFFFF5555; }
        }).method_46434(cx - 120, this.field_22790 - 28, 76, 20).method_46431());

        // Delete button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), btn -> {
            // The status message reads selectedAlt before it is cleared, so this order must stay.
            if (selectedAlt != null) {
                AltManager.getInstance().removeAlt(selectedAlt);
                statusMsg   = "Removed: " + selectedAlt.getName();
                statusColor = 0xFFAAAAAA;
                selectedAlt = null;
            }
        }).method_46434(cx - 40, this.field_22790 - 28, 76, 20).method_46431());

        // Back
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn ->
                this.field_22787.method_1507(parent))
                .method_46434(cx + 40, this.field_22790 - 28, 80, 20).method_46431());
    }

    // ===== Login logic =====

    private void loginAs(Alt alt) {
        // Any exception from building or installing the session is caught and shown as status text
        // instead of propagating.
        try {
            // Offline-mode session with a random UUID and no access token
            class_320 newSession = new class_320(
                    alt.getName(),
                    java.util.UUID.randomUUID(),
                    "",
                    java.util.Optional.empty(),
                    java.util.Optional.empty()
            );
            ((IMinecraftClientAccessor) class_310.method_1551()).setSession(newSession);

            statusMsg   = "Logged in as: " + alt.getName();
            statusColor = 0xFF55FF55;
        } catch (Exception e) {
            statusMsg   = "Login failed: " + e.getMessage();
            statusColor = 0xFFFF5555;
        }
    }

    // ===== Render =====

    private void drawBorder(class_332 ctx, int x, int y, int w, int h, int color) {
        // Four 1-pixel strips; the side strips stop short of the top and bottom rows, so no pixel
        // is filled twice and translucent colours stay even at the corners.
        ctx.method_25294(x,         y,         x + w, y + 1, color);
        ctx.method_25294(x,         y + h - 1, x + w, y + h, color);
        ctx.method_25294(x,         y + 1,     x + 1, y + h - 1, color);
        ctx.method_25294(x + w - 1, y + 1,     x + w, y + h - 1, color);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Custom background, then a full-screen translucent overlay; widgets are drawn last, by
        // hand, so they sit on top of the list.
        this.method_25420(ctx, mx, my, delta);

        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xC00A081C);

        int cx = this.field_22789 / 2;

        // Title
        ctx.method_25300(this.field_22793, "VetroVisuals • Account Manager", cx, 16, 0xFF00F2FE);

        // Current user
        String cur = "Current: " + this.field_22787.method_1548().method_1676();
        // Right-aligned 10 pixels from the edge by subtracting the text width.
        ctx.method_25303(this.field_22793, cur, this.field_22789 - this.field_22793.method_1727(cur) - 10, 10, 0xFF00F2FE);

        // List background
        ctx.method_25294(cx - 130, 32, cx + 130, this.field_22790 - 84, 0x90100C2A);
        // The border sits one pixel outside the list fill on every side: width 262 spans cx-131 to
        // cx+131, and the height runs from y 31 to height-83.
        drawBorder(ctx, cx - 131, 31, 262, this.field_22790 - 84 - 31 + 1, 0x608A2BE2);

        List<Alt> alts = AltManager.getInstance().getAlts();
        int listY = 36;

        if (alts.isEmpty()) {
            ctx.method_25300(this.field_22793, "No saved accounts. Add one below.", cx, 80, 0xFFAAAAAA);
        }

        for (int i = 0; i < alts.size(); i++) {
            Alt alt = alts.get(i);
            // Rows are 30 pixels tall at a 32-pixel stride from y 36, with inclusive bounds;
            // method_25402 repeats this test, so the two must change together.
            boolean hovered  = mx >= cx - 128 && mx <= cx + 128 && my >= listY && my <= listY + 30;
            boolean selected = alt == selectedAlt;

            // Selection takes precedence over hover, and a zero colour means no fill at all.
            int rowBg = selected ? 0xAA2A1558 : (hovered ? 0x408A2BE2 : 0x00000000);
            if (rowBg != 0) ctx.method_25294(cx - 128, listY, cx + 128, listY + 30, rowBg);

            if (selected) drawBorder(ctx, cx - 128, listY, 256, 30, 0xFF00F2FE);
            else if (hovered) drawBorder(ctx, cx - 128, listY, 256, 30, 0x808A2BE2);

            // Avatar
            ctx.method_25300(this.field_22793, String.valueOf(alt.getName().charAt(0)).toUpperCase(),
                    cx - 110, listY + 11, selected ? 0xFF00F2FE : 0xFFFFFFFF);

            // Name
            ctx.method_25303(this.field_22793, alt.getName(), cx - 90, listY + 11, 0xFFFFFFFF);

            // Currently logged in badge
            if (alt.getName().equals(this.field_22787.method_1548().method_1676())) {
                // Case-sensitive match against the current session name, whereas addAlt compares
                // names ignoring case.
                String active = "Active";
                ctx.method_25303(this.field_22793, active, cx + 120 - this.field_22793.method_1727(active), listY + 11, 0xFF00F2FE);
            }

            listY += 32;
            // Stops once the next row would start past height-114; with a height of 240 the limit
            // is 126, so rows at 36, 68 and 100 are drawn and the loop ends at 132.
            if (listY > this.field_22790 - 114) break;
        }

        // Status message
        if (!statusMsg.isEmpty()) {
            ctx.method_25300(this.field_22793, statusMsg, cx, this.field_22790 - 74, statusColor);
        }

        // Widgets
        List<class_4068> drawables = ((IScreenInvoker) this).getDrawables();
        // Drawn manually through IScreenInvoker because super's render is never called here.
        for (class_4068 drawable : drawables) drawable.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mx = click.comp_4798(), my = click.comp_4799();
        int cx = this.field_22789 / 2;
        List<Alt> alts = AltManager.getInstance().getAlts();
        int listY = 36;

        for (Alt alt : alts) {
            if (mx >= cx - 128 && mx <= cx + 128 && my >= listY && my <= listY + 30) {
                // Clicking the selected row again clears the selection; any row hit consumes the
                // click before super handles it.
                selectedAlt = (selectedAlt == alt) ? null : alt;
                return true;
            }
            listY += 32;
            // Same cut-off as rendering, so rows that are not drawn cannot be clicked.
            if (listY > this.field_22790 - 114) break;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        int keyCode = keyInput.comp_4795();
        // Escape returns to parent directly; Enter logs in only when a row is selected, and
        // otherwise falls through to default handling.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.field_22787.method_1507(parent); return true; }
        if (keyCode == GLFW.GLFW_KEY_ENTER && selectedAlt != null) { loginAs(selectedAlt); return true; }
        return super.method_25404(keyInput);
    }

    @Override
    public boolean method_25421() { return false; }
}
