/*
 * A fixed 500×320 panel, centred on the screen, lists the macros held by MacroManager and lets the
 * user add, delete, select and key-bind them. Every render and click reads the manager's live list
 * rather than a copy. The click hit test repeats the render loop's row geometry of 28-pixel rows
 * on a 32-pixel pitch with the same cut-off, so the two must change together. Binding is a
 * two-step mode: Set Key turns on listeningForKey, the next key press is stored on the selected
 * macro, and Escape or any mouse click cancels. Outside that mode, Escape returns to the parent
 * screen.
 */
package su.belladex.client.macros;

import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class MacroScreen extends class_437 {
    // ── colors ────────────────────────────────────────────────────────────────
    private static final int PANEL     = 0xFF161616;
    private static final int ACCENT    = 0xFF8A2BE2;
    private static final int ACCENT2   = 0xFF6A1BBF;
    private static final int TEXT      = 0xFFFFFFFF;
    private static final int MUTED     = 0xFF888888;
    private static final int HOVER_BG  = 0xFF222222;
    private static final int SEL_BG    = 0xFF2A1A3A;
    private static final int BG        = 0xFF0D0D0D;

    private final class_437 parent;
    private class_342 nameField;
    private class_342 messageField;
    /**
     * -1 means no row is selected; the value indexes MacroManager's list, which is why the Delete
     * button sets it back to -1 after removing.
     */
    private int selectedIndex = -1;
    private boolean listeningForKey = false;

    /**
     * The panel is centred as ((width - W) / 2, (height - H) / 2), so an 854-wide screen gives cx
     * = 177.
     */
    private static final int W = 500, H = 320;

    public MacroScreen(class_437 parent) {
        super(class_2561.method_43470("Macro Manager"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;

        // The input row sits 75 px above the panel's bottom edge and the action buttons 48 px
        // above it, both under the separator drawn at H - 82.
        int fieldY = cy + H - 75;

        nameField = new class_342(this.field_22793, cx + 20, fieldY, 140, 20, class_2561.method_43470("Name"));
        nameField.method_1880(32);
        nameField.method_47404(class_2561.method_43470("Name").method_54663(0xFF555555));
        this.method_37063(nameField);

        messageField = new class_342(this.field_22793, cx + 170, fieldY, 190, 20, class_2561.method_43470("Message"));
        messageField.method_1880(256);
        messageField.method_47404(class_2561.method_43470("/command or message").method_54663(0xFF555555));
        this.method_37063(messageField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add"), btn -> addMacro())
                .method_46434(cx + 370, fieldY, 110, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Set Key"), btn -> {
            // Listening mode starts only with a row selected, so the key handler always has a
            // macro to store the key on.
            if (selectedIndex >= 0) listeningForKey = true;
        }).method_46434(cx + 20, cy + H - 48, 130, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), btn -> {
            if (selectedIndex >= 0) {
                MacroManager.getInstance().removeMacro(selectedIndex);
                // The selection is cleared because the rows after the removed one shift up by one
                // index.
                selectedIndex = -1;
            }
        }).method_46434(cx + 160, cy + H - 48, 130, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Back"), btn -> this.field_22787.method_1507(parent))
                .method_46434(cx + 300, cy + H - 48, 180, 20).method_46431());
    }

    /**
     * Both fields are trimmed and nothing is added if either is then empty; a new macro starts
     * unbound (-1) and is selected as the last index, since MacroManager appends it.
     */
    private void addMacro() {
        String name = nameField.method_1882().trim();
        String msg  = messageField.method_1882().trim();
        if (name.isEmpty() || msg.isEmpty()) return;
        MacroManager.getInstance().addMacro(new Macro(name, -1, msg));
        nameField.method_1852("");
        messageField.method_1852("");
        selectedIndex = MacroManager.getInstance().getMacros().size() - 1;
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;

        // A translucent black fill dims the whole screen behind the panel.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        ctx.method_25294(cx, cy, cx + W, cy + H, PANEL);
        ctx.method_25294(cx, cy, cx + W, cy + 3, ACCENT);

        ctx.method_25303(this.field_22793, "⌨ Macro Manager", cx + 16, cy + 12, ACCENT);
        ctx.method_25303(this.field_22793, "Press a bound key in-game to send the message/command",
                cx + 16, cy + 26, MUTED);
        ctx.method_25294(cx + 10, cy + 40, cx + W - 10, cy + 41, 0xFF2A2A2A);

        // Macro list
        List<Macro> macros = MacroManager.getInstance().getMacros();
        // Rows begin 50 px below the panel top; each is 28 px tall and the next starts 32 px
        // lower.
        int listY = cy + 50;
        for (int i = 0; i < macros.size(); i++) {
            Macro m = macros.get(i);
            boolean hovered  = mx >= cx + 10 && mx <= cx + W - 10 && my >= listY && my <= listY + 28;
            boolean selected = i == selectedIndex;
            int rowBg = selected ? SEL_BG : hovered ? HOVER_BG : BG;
            ctx.method_25294(cx + 10, listY, cx + W - 10, listY + 28, rowBg);
            if (selected) ctx.method_25294(cx + 10, listY, cx + 13, listY + 28, ACCENT);

            String keyLabel = m.getKeyCode() == -1 ? "NONE" : keyName(m.getKeyCode());
            // The badge is the label width plus 10 px, so text drawn at cx + 23 has 5 px of
            // padding on each side, and the name and message start 10 px past the badge.
            int badgeW = this.field_22793.method_1727(keyLabel) + 10;
            ctx.method_25294(cx + 18, listY + 7, cx + 18 + badgeW, listY + 21, selected ? ACCENT2 : 0xFF333333);
            ctx.method_25303(this.field_22793, keyLabel, cx + 23, listY + 10, TEXT);

            ctx.method_25303(this.field_22793, m.getName(), cx + 28 + badgeW, listY + 6, TEXT);
            // Messages longer than 45 characters show their first 45 followed by an ellipsis.
            String msg = m.getMessage().length() > 45 ? m.getMessage().substring(0, 45) + "…" : m.getMessage();
            ctx.method_25303(this.field_22793, msg, cx + 28 + badgeW, listY + 16, MUTED);
            listY += 32;
            // With H = 320 the limit is cy + 210, so rows start at cy + 50, 82, 114, 146, 178 and
            // 210; at most six are drawn, and the last ends at cy + 238, where the separator line
            // is.
            if (listY > cy + H - 110) break;
        }

        ctx.method_25294(cx + 10, cy + H - 82, cx + W - 10, cy + H - 81, 0xFF2A2A2A);

        // The prompt box is the label width plus 20 px wide and 28 px tall, centred on the screen,
        // with a 2 px accent strip along its top.
        if (listeningForKey) {
            String label = "Press any key to bind…";
            int lw = this.field_22793.method_1727(label);
            ctx.method_25294((this.field_22789 - lw - 20) / 2, this.field_22790 / 2 - 14,
                     (this.field_22789 + lw + 20) / 2, this.field_22790 / 2 + 14, 0xEE1A0A2A);
            ctx.method_25294((this.field_22789 - lw - 20) / 2, this.field_22790 / 2 - 14,
                     (this.field_22789 + lw + 20) / 2, this.field_22790 / 2 - 12, ACCENT);
            ctx.method_25300(this.field_22793, label, this.field_22789 / 2, this.field_22790 / 2 - 5, ACCENT);
        }

        // The bounds check covers a selection that no longer fits the current list.
        if (selectedIndex >= 0 && selectedIndex < macros.size()) {
            Macro sel = macros.get(selectedIndex);
            ctx.method_25300(this.field_22793, "Selected: " + sel.getName()
                    + "  |  Key: " + keyName(sel.getKeyCode()), cx + 250, cy + H - 60, MUTED);
        }

        // The base render runs last so the text fields and buttons draw on top of the panel.
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mx = click.comp_4798(), my = click.comp_4799();
        // While listening, any click only cancels binding and selects nothing.
        if (listeningForKey) { listeningForKey = false; return true; }
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;
        List<Macro> macros = MacroManager.getInstance().getMacros();
        int listY = cy + 50;
        for (int i = 0; i < macros.size(); i++) {
            // Same rectangle as the render loop's hover test, and the same six-row cut-off below,
            // so only drawn rows can be clicked.
            if (mx >= cx + 10 && mx <= cx + W - 10 && my >= listY && my <= listY + 28) {
                // Clicking the selected row again deselects it.
                selectedIndex = selectedIndex == i ? -1 : i;
                return true;
            }
            listY += 32;
            if (listY > cy + H - 110) break;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        int keyCode = keyInput.comp_4795();
        if (listeningForKey) {
            listeningForKey = false;
            // Escape cancels and keeps the old key; any other key is stored on the selected macro
            // and the config is saved.
            if (keyCode != GLFW.GLFW_KEY_ESCAPE && selectedIndex >= 0) {
                MacroManager.getInstance().getMacros().get(selectedIndex).setKeyCode(keyCode);
                MacroManager.getInstance().save();
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyInput);
    }

    /**
     * GLFW is asked first for the key's printable, layout-dependent name, which is upper-cased;
     * keys without one get null and fall through to the fixed labels below, and any code not
     * listed becomes "KEY" followed by the number.
     */
    private String keyName(int code) {
        if (code == -1) return "NONE";
        String glfwName = GLFW.glfwGetKeyName(code, 0);
        if (glfwName != null) return glfwName.toUpperCase();
        return switch (code) {
            case GLFW.GLFW_KEY_F1  -> "F1";  case GLFW.GLFW_KEY_F2  -> "F2";
            case GLFW.GLFW_KEY_F3  -> "F3";  case GLFW.GLFW_KEY_F4  -> "F4";
            case GLFW.GLFW_KEY_F5  -> "F5";  case GLFW.GLFW_KEY_F6  -> "F6";
            case GLFW.GLFW_KEY_F7  -> "F7";  case GLFW.GLFW_KEY_F8  -> "F8";
            case GLFW.GLFW_KEY_F9  -> "F9";  case GLFW.GLFW_KEY_F10 -> "F10";
            case GLFW.GLFW_KEY_F11 -> "F11"; case GLFW.GLFW_KEY_F12 -> "F12";
            case GLFW.GLFW_KEY_LEFT_SHIFT  -> "LSHIFT";
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> "RSHIFT";
            case GLFW.GLFW_KEY_LEFT_CONTROL  -> "LCTRL";
            case GLFW.GLFW_KEY_LEFT_ALT      -> "LALT";
            case GLFW.GLFW_KEY_RIGHT_ALT     -> "RALT";
            default -> "KEY" + code;
        };
    }

    @Override
    public boolean method_25421() { return false; }
}
