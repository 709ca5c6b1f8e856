/*
 * Draws a styled button for a widget according to the style chosen in the ButtonStyles module,
 * then centres the widget's label on top of it. Each style picks its background, border and text
 * colours from three states checked in order: inactive, then hovered, then normal, so an inactive
 * button ignores hover. Accent-coloured parts keep only the low 24 bits of the module's accent and
 * supply their own alpha. The "Seasonal" style hands the whole job to SeasonalThemeManager and
 * returns before any label drawing.
 */
package su.belladex.client.ui;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;

import su.belladex.client.modules.legit.ButtonStyles;

public class ButtonRenderer {

    public static void renderButton(class_332 context, class_339 widget, int mouseX, int mouseY, float delta, ButtonStyles module) {
        boolean hovered = widget.method_49606();
        boolean active = widget.field_22763;
        // An unknown style string falls through to the Default branch.
        String style = module.style.getValue();
        int accent = module.getEffectiveAccentColor();
        int radius = (int) module.roundness.getValue();
        boolean textShadow = module.textShadow.getValue();

        int x = widget.method_46426();
        int y = widget.method_46427();
        int w = widget.method_25368();
        int h = widget.method_25364();

        int textColor = 0xFFFFFFFF;

        switch (style) {
            case "Glassmorphism":
                int bg = !active ? 0x22111115 : hovered ? 0x45FFFFFF : 0x22FFFFFF;
                // OR-ing a fixed alpha onto the accent's RGB replaces its own alpha; e.g. accent
                // 0x1200FF00 becomes 0xCC00FF00.
                int border = !active ? 0x33444455 : hovered ? 0xCC000000 | (accent & 0xFFFFFF) : 0x44FFFFFF;
                SeasonalThemeManager.fillRoundedRect(context, x, y, w, h, radius, bg);
                SeasonalThemeManager.drawRoundedRectBorder(context, x, y, w, h, radius, 1.0f, border);
                // A 1 px highlight line one pixel below the top edge, inset 2 px on each side; it
                // is skipped on buttons 6 px tall or less.
                if (active && h > 6) {
                    SeasonalThemeManager.fillRoundedRect(context, x + 2, y + 1, w - 4, 1, 1, hovered ? 0x66FFFFFF : 0x33FFFFFF);
                }
                textColor = !active ? 0x88AAAAAA : 0xFFFFFFFF;
                break;

            case "Cyber Neon":
                int bg2 = !active ? 0xDD0A0A0E : hovered ? 0xF014141E : 0xEE0D0D14;
                int border2 = !active ? 0x44222233 : hovered ? 0xFF000000 | (accent & 0xFFFFFF) : 0x662A2A3E;
                // This style ignores the roundness setting and always uses radius 2.
                SeasonalThemeManager.fillRoundedRect(context, x, y, w, h, 2, bg2);
                SeasonalThemeManager.drawRoundedRectBorder(context, x, y, w, h, 2, 1.2f, border2);
                if (active) {
                    // A 3 px accent strip on the left edge, fully opaque when hovered and at alpha
                    // 0x99 otherwise.
                    int barCol = hovered ? (0xFF000000 | (accent & 0xFFFFFF)) : (0x99000000 | (accent & 0xFFFFFF));
                    SeasonalThemeManager.fillRoundedRect(context, x, y, 3, h, 1, barCol);
                }
                textColor = !active ? 0x88777788 : hovered ? 0xFF000000 | (accent & 0xFFFFFF) : 0xFFEEEEEE;
                break;

            case "Minimal Flat":
                int flatBg = !active ? 0xFF181820 : hovered ? 0xFF323242 : 0xFF22222C;
                SeasonalThemeManager.fillRoundedRect(context, x, y, w, h, radius, flatBg);
                textColor = !active ? 0xFF666677 : hovered ? 0xFF000000 | (accent & 0xFFFFFF) : 0xFFDDDDDD;
                break;

            case "Retro Pixel":
                int pixelBg = !active ? 0xFF2B2B2B : hovered ? 0xFF4A4A5A : 0xFF373742;
                // Square rectangles given by corner coordinates; the roundness setting is not used
                // by this style.
                context.method_25294(x, y, x + w, y + h, pixelBg);

                int topLight = !active ? 0xFF444444 : hovered ? 0xFF888899 : 0xFF555566;
                int botDark = !active ? 0xFF151515 : 0xFF1E1E26;

                // Each edge is 1 px thick, with lighter top and left edges and darker bottom and
                // right edges, giving a raised bevel.
                context.method_25294(x, y, x + w, y + 1, topLight);
                context.method_25294(x, y, x + 1, y + h, topLight);
                context.method_25294(x, y + h - 1, x + w, y + h, botDark);
                context.method_25294(x + w - 1, y, x + w, y + h, botDark);

                textColor = !active ? 0xFFA0A0A0 : hovered ? 0xFFFFFF55 : 0xFFFFFFFF;
                break;

            case "Seasonal":
                SeasonalThemeManager.renderButtonTheme(context, widget, mouseX, mouseY, delta);
                return;

            case "Default":
            default:
                int defBg = !active ? 0xDD121218 : hovered ? 0xF5242432 : 0xEE181822;
                int defBorder = !active ? 0x44333344 : hovered ? 0xFF000000 | (accent & 0xFFFFFF) : 0x5538384E;
                SeasonalThemeManager.fillRoundedRect(context, x, y, w, h, radius, defBg);
                SeasonalThemeManager.drawRoundedRectBorder(context, x, y, w, h, radius, hovered ? 1.5f : 1.0f, defBorder);
                textColor = !active ? 0xFF777788 : hovered ? 0xFFFFFFFF : 0xFFE0E0EE;
                break;
        }

        // Text centering and rendering
        class_327 tr = class_310.method_1551().field_1772;
        int textWidth = tr.method_27525(widget.method_25369());
        // Integer halving centres the label; e.g. w = 100 and a 40 px label give textX = x + 30. A
        // label wider than the button gets a negative offset and overhangs both sides.
        int textX = x + (w - textWidth) / 2;
        // 8 is used as the text height; h = 20 gives textY = y + 6.
        int textY = y + (h - 8) / 2;

        // Both branches draw the same text and colour; only the shadow flag differs.
        if (textShadow) {
            context.method_27535(tr, widget.method_25369(), textX, textY, textColor);
        } else {
            context.method_51439(tr, widget.method_25369(), textX, textY, textColor, false);
        }
    }
}
