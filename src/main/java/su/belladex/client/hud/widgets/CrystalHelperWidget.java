/*
 * Draws a 110x26 rounded panel that turns the danger level reported by the CrystalHelper singleton
 * into a coloured label, a sub-label and an item icon. render first decides whether to draw at
 * all. It then picks text and colours, with the Creative check and the totem check taking priority
 * over the danger level. Next it may fade the background alpha. Finally it paints the background,
 * the accent strip, the border, the icon and two text lines. Outside the HUD editor, nothing is
 * drawn while the level is NONE.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.modules.legit.CrystalHelper;
import su.belladex.client.ui.HudEditorScreen;
import su.belladex.client.ui.SeasonalThemeManager;

/**
 * HUD widget for CrystalHelper.
 * Displays a compact danger-level indicator anchored on screen.
 *
 * SAFE      — green   — crystal nearby but does not threaten you
 * DANGER    — orange  — crystal within danger radius
 * LETHAL    — red     — crystal will kill you if you stay
 * TOTEM     — gold    — totem in hand → you will survive
 * CREATIVE  — blue    — creative mode, no crystal damage
 */
public class CrystalHelperWidget extends DraggableWidget {

    public CrystalHelperWidget(int x, int y) {
        super("Crystal Helper", x, y, 1.0f, false);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        CrystalHelper module = CrystalHelper.getInstance();

        class_310 mc = class_310.method_1551();
        boolean inEditor = mc.field_1755 instanceof HudEditorScreen;
        // Drawing goes on if this widget or the module is enabled, or if the HUD editor screen is
        // open, so a null module alone does not stop a widget that is itself enabled.
        if (!isEnabled() && (module == null || !module.isEnabled()) && !inEditor) return;

        int w = getWidth();
        int h = getHeight();

        // -- gather live data --
        class_1799 icon = new class_1799(class_1802.field_8301);
        // A null module is read as NONE, which hides the widget everywhere except the editor.
        CrystalHelper.DangerLevel level = (module != null) ? module.getNearestCrystalDanger() : CrystalHelper.DangerLevel.NONE;
        String label;
        String sublabel;
        int accentColor;
        int bgColor;
        boolean pulse = false;


        // Editor preview: show a SAFE example when there's no real data.
        if (level == CrystalHelper.DangerLevel.NONE) {
            if (!inEditor) {
                return;
            }
            level = CrystalHelper.DangerLevel.SAFE;
        }

        // The Creative and Totem branches ignore level entirely, so a LETHAL reading with a totem
        // found by hasTotem still shows the gold Totem panel.
        if (mc.field_1724 != null && mc.field_1724.method_68878()) {
            label      = "Creative";
            sublabel    = "No crystal dmg";
            accentColor = 0xFF22AAFF;  // blue
            bgColor     = 0xCC0A1020;
        } else if (mc.field_1724 != null && hasTotem(mc.field_1724)) {
            label      = "Totem";
            sublabel    = "You will survive";
            accentColor = 0xFFFFAA22;  // gold
            bgColor     = 0xCC201500;
            icon = new class_1799(class_1802.field_8288);
        } else {
            // NONE has already returned or become SAFE by this point, so default only catches
            // other enum constants; pulse is turned on only for DANGER and LETHAL.
            switch (level) {
                case SAFE -> {
                    label      = "SAFE";
                    sublabel    = "Crystal far";
                    accentColor = 0xFF44EE44;  // green
                    bgColor     = 0xCC0D1A0D;
                }
                case DANGER -> {
                    label      = "DANGER";
                    sublabel    = "Crystal nearby";
                    accentColor = 0xFFFF5533;  // deep orange
                    bgColor     = 0xCC1A0800;
                    pulse       = true;
                }
                case LETHAL -> {
                    label      = "LETHAL";
                    sublabel    = "Get away!";
                    accentColor = 0xFFFF1111;  // red
                    bgColor     = 0xCC200000;
                    pulse       = true;
                }
                default -> {
                    label      = "...";
                    sublabel    = "";
                    accentColor = 0xFFAAAAAA;
                    bgColor     = 0xCC111111;
                }
            }
        }

        if (pulse) {
            // t swings between 0.30 and 1.00 on the sine of wall time over 180 ms, which is a
            // cycle of about 1.13 s; with a base alpha of 0xCC (204), the alpha moves between
            // about 61 and 204.
            float t = (float) (0.65 + 0.35 * Math.sin(System.currentTimeMillis() / 180.0));
            int alpha = (int)(t * ((bgColor >> 24) & 0xFF));
            // Only the top byte is replaced, and the RGB bits of the background stay as chosen.
            bgColor = (alpha << 24) | (bgColor & 0x00FFFFFF);
        }

        // -- render --
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, w, h, 6, bgColor);
        // A 3-pixel-wide strip in the accent colour is drawn over the left edge of the background.
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, 3, h, 6, accentColor);
        // The border reuses the accent RGB with its alpha forced to 0x55, so it is fainter than
        // the text.
        SeasonalThemeManager.drawRoundedRectBorder(context, 0, 0, w, h, 6, 1.0f, (accentColor & 0x00FFFFFF) | 0x55000000);
        // (h - 16) / 2 centres a 16-pixel item vertically: (26 - 16) / 2 = 5.
        context.method_51427(icon, 5, (h - 16) / 2);

        // The text is skipped when field_1772 is null, but the panel and icon are still drawn.
        if (mc.field_1772 != null) {
            context.method_25303(mc.field_1772, label, 26, 4, accentColor);
            // Second line: sub-label in gray
            context.method_25303(mc.field_1772, sublabel, 26, 13, 0xFF888888);
        }
    }

    /**
     * Checks the stacks from method_6079 and method_6047 against field_8288, the same item the
     * Totem branch uses as its icon; any exception counts as no totem, so render falls back to the
     * danger-level switch.
     */
    private boolean hasTotem(class_1657 player) {
        try {
            return player.method_6079().method_31574(class_1802.field_8288)
                    || player.method_6047().method_31574(class_1802.field_8288);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The fixed size matches the text offsets: the label sits at y 4, the sub-label at y 13, and
     * both start at x 26, just right of the icon.
     */
    @Override public int getWidth()  { return 110; }
    @Override public int getHeight() { return 26;  }
}
