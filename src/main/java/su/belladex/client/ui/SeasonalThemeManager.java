package su.belladex.client.ui;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;

import su.belladex.client.weather.WeatherService;

/**
 * Rounded shapes built from plain fills, and the "Seasonal" button look, whose accent follows the
 * current season (WeatherService).
 */
public class SeasonalThemeManager {

    private static final int DARK = 0x181822;

    /**
     * Rows with the same corner inset are merged into one fill, and no pixel is filled twice, so
     * translucent colours stay even. The radius is clamped to half the smaller side.
     */
    public static void fillRoundedRect(class_332 ctx, int x, int y, int width, int height, int radius, int argb) {
        if (width <= 0 || height <= 0) return;
        int r = clampRadius(radius, width, height);
        int runStart = 0;
        for (int row = 1; row <= height; row++) {
            int in = inset(r, height, runStart);
            if (row < height && inset(r, height, row) == in) continue;
            ctx.method_25294(x + in, y + runStart, x + width - in, y + row, argb);
            runStart = row;
        }
    }

    /**
     * A ring inside the given box. Thickness is rounded to whole pixels (at least 1); a box too
     * small for a hole is filled whole.
     */
    public static void drawRoundedRectBorder(class_332 ctx, int x, int y, int width, int height, int radius, float thickness, int argb) {
        if (width <= 0 || height <= 0) return;
        int t = Math.max(1, Math.round(thickness));
        if (2 * t >= width || 2 * t >= height) {
            fillRoundedRect(ctx, x, y, width, height, radius, argb);
            return;
        }
        int r = clampRadius(radius, width, height);
        int innerH = height - 2 * t;
        int innerR = clampRadius(r - t, width - 2 * t, innerH);
        int runStart = 0;
        for (int row = 1; row <= height; row++) {
            if (row < height && ringKey(row, t, r, innerR, height, innerH) == ringKey(runStart, t, r, innerR, height, innerH)) continue;
            int o = inset(r, height, runStart);
            if (runStart < t || runStart >= height - t) {
                ctx.method_25294(x + o, y + runStart, x + width - o, y + row, argb);
            } else {
                int n = Math.max(o, t + inset(innerR, innerH, runStart - t));
                if (n > o) {
                    ctx.method_25294(x + o, y + runStart, x + n, y + row, argb);
                    ctx.method_25294(x + width - n, y + runStart, x + width - o, y + row, argb);
                }
            }
            runStart = row;
        }
    }

    /** The whole button: background, border and centred label. */
    public static void renderButtonTheme(class_332 ctx, class_339 widget, int mouseX, int mouseY, float delta) {
        boolean active = widget.field_22763;
        boolean hovered = active && widget.method_49606();
        int x = widget.method_46426();
        int y = widget.method_46427();
        int w = widget.method_25368();
        int h = widget.method_25364();
        int accent = getAccentColor() & 0xFFFFFF;

        int bg = getBgColor(hovered);
        // Disabled buttons keep the background RGB at alpha 0x40, as the sliders do.
        if (!active) bg = (bg & 0x00FFFFFF) | 0x40000000;
        int border = !active ? 0x33444455 : hovered ? 0xFF000000 | accent : 0x66000000 | accent;
        fillRoundedRect(ctx, x, y, w, h, 4, bg);
        drawRoundedRectBorder(ctx, x, y, w, h, 4, hovered ? 1.5f : 1.0f, border);
        // Accent line along the bottom edge while hovered.
        if (hovered && h > 6) fillRoundedRect(ctx, x + 4, y + h - 3, w - 8, 1, 0, 0xCC000000 | accent);

        int textColor = !active ? 0x88AAAAAA : hovered ? 0xFFFFFFFF : getTextColor();
        class_327 tr = class_310.method_1551().field_1772;
        int textX = x + (w - tr.method_27525(widget.method_25369())) / 2;
        int textY = y + (h - 8) / 2;
        ctx.method_27535(tr, widget.method_25369(), textX, textY, textColor);
    }

    /** Dark background, tinted a quarter towards the season's accent when hovered. */
    public static int getBgColor(boolean hovered) {
        return hovered ? 0xEE000000 | mix(DARK, getAccentColor(), 0.25f) : 0xDD000000 | DARK;
    }

    /** Near-white label with a touch of the season's accent. */
    public static int getTextColor() {
        return 0xFF000000 | mix(0xFFFFFF, getAccentColor(), 0.2f);
    }

    /** Opaque accent per season; the same hues as the menu particles. */
    private static int getAccentColor() {
        switch (WeatherService.getInstance().getCurrentSeason()) {
            case WINTER: return 0xFF9ED8FF;
            case SPRING: return 0xFFFFB6C1;
            case AUTUMN: return 0xFFFFAA00;
            case SUMMER:
            default:     return 0xFFFFD84A;
        }
    }

    private static int clampRadius(int radius, int width, int height) {
        return Math.max(0, Math.min(radius, Math.min(width, height) / 2));
    }

    /**
     * Horizontal inset of a row of a rounded box of the given height: the quarter circle of
     * radius r sampled at the row's centre, rounded to whole pixels; 0 outside the corner rows.
     */
    private static int inset(int r, int height, int row) {
        int d = row < r ? row : height - 1 - row;
        if (d >= r) return 0;
        double dy = r - d - 0.5;
        return (int) Math.round(r - Math.sqrt(r * r - dy * dy));
    }

    /** Rows with equal keys are drawn alike by drawRoundedRectBorder. */
    private static long ringKey(int row, int t, int r, int innerR, int height, int innerH) {
        long o = inset(r, height, row);
        if (row < t || row >= height - t) return -1 - o;
        return (o << 32) | inset(innerR, innerH, row - t);
    }

    private static int mix(int rgbA, int rgbB, float f) {
        int ra = (rgbA >> 16) & 0xFF, ga = (rgbA >> 8) & 0xFF, ba = rgbA & 0xFF;
        int rb = (rgbB >> 16) & 0xFF, gb = (rgbB >> 8) & 0xFF, bb = rgbB & 0xFF;
        int r = (int) (ra + (rb - ra) * f);
        int g = (int) (ga + (gb - ga) * f);
        int b = (int) (ba + (bb - ba) * f);
        return (r << 16) | (g << 8) | b;
    }
}
