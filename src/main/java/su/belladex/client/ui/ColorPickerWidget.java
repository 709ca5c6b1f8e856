/*
 * Lets the user pick a colour for a ColorSetting through controls stacked top to bottom: a
 * 16-swatch preset palette, a saturation/brightness square, a hue bar, and a hex entry field
 * beside a preview swatch. The colour is held as HSB floats and pushed to the target as 24-bit RGB
 * by applyToTarget, while syncFromTarget rebuilds the HSB state and hex text from the target.
 * render, mouseClicked and mouseDragged each recompute the same vertical layout from y, so they
 * must stay in step. Clicking the square or bar sets a dragging flag that mouseReleased clears;
 * typing only applies while the hex field has focus.
 */
package su.belladex.client.ui;

import java.awt.Color;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.settings.ColorSetting;

/**
 * Тихий минималистичный ColorPicker для настроек Client.
 */
public class ColorPickerWidget {

    private int x, y;
    private final int width;
    /**
     * The constructor always overwrites this default.
     */
    private int svHeight = 60;
    private ColorSetting target;

    // HSB состояние
    private float hue = 0f, sat = 1f, val = 1f;
    private boolean draggingSV = false;
    private boolean draggingHue = false;
    private boolean hexFocused = false;
    /**
     * Up to six uppercase hex digits without '#'; it can be shorter while the user is typing.
     */
    private String hexInput = "";

    // Preset цветов — кастомная палитра (8 колонок × 2 ряда)
    private static final int[] PALETTE = {
            0xFF0000, 0xFF8000, 0xFFFF00, 0x80FF00,
            0x00FF00, 0x00FF80, 0x00FFFF, 0x0080FF,
            0x0000FF, 0x8000FF, 0xFF00FF, 0xFF0080,
            0xFFFFFF, 0xC0C0C0, 0x808080, 0x222222
    };
    /**
     * Sixteen entries over eight columns give two rows; entries carry no alpha, which is added
     * when drawing.
     */
    private static final int PALETTE_COLS = 8;
    private static final int PALETTE_SIZE = 16;
    private static final int PALETTE_GAP = 3;

    private int hueBarHeight = 14;
    private final int hexBarHeight = 20;

    public ColorPickerWidget(int x, int y, int width, int svHeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.svHeight = svHeight;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setTarget(ColorSetting target) {
        // Re-syncs only when the target actually changes, so repeated calls with the same setting
        // keep the current HSB state; a null target is stored without syncing.
        if (this.target != target) {
            this.target = target;
            if (target != null) syncFromTarget();
        }
    }

    public void syncFromTarget() {
        if (target == null) return;
        // RGBtoHSB returns hue 0 when saturation is 0, so picking a grey resets the hue cursor to
        // the left end.
        float[] hsb = java.awt.Color.RGBtoHSB(target.getRed(), target.getGreen(), target.getBlue(), null);
        hue = hsb[0];
        sat = hsb[1];
        val = hsb[2];
        hexInput = String.format("%06X", target.getColor() & 0xFFFFFF);
    }

    private void applyToTarget() {
        if (target == null) return;
        // HSBtoRGB sets the top byte to 0xFF; the mask drops it so the setting receives plain RGB.
        int rgb = java.awt.Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF;
        target.setColor(rgb);
        hexInput = String.format("%06X", rgb);
    }

    public int getTotalHeight() {
        // Ceiling division: 16 swatches over 8 columns gives 2 rows.
        int paletteRows = (PALETTE.length + PALETTE_COLS - 1) / PALETTE_COLS;
        int paletteH = paletteRows * (PALETTE_SIZE + PALETTE_GAP) + 6;
        // Adds each section's height and the gaps render uses; with svHeight 60 this is 44 + 60 +
        // 8 + 14 + 8 + 20 + 12 = 166.
        return paletteH + svHeight + 8 + hueBarHeight + 8 + hexBarHeight + 12;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (target == null) return;

        int curY = y;

        // ── Preset palette (centered) ──
        int paletteRows = (PALETTE.length + PALETTE_COLS - 1) / PALETTE_COLS;
        int paletteTotalW = PALETTE_COLS * (PALETTE_SIZE + PALETTE_GAP) - PALETTE_GAP;
        // Eight 16 px swatches with 3 px gaps span 149 px, so width 200 gives an offset of 25; a
        // narrower widget is left-aligned rather than shifted left.
        int xOffset = Math.max(0, (width - paletteTotalW) / 2);

        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % PALETTE_COLS;
            int row = i / PALETTE_COLS;
            int px = x + xOffset + col * (PALETTE_SIZE + PALETTE_GAP);
            int py = curY + row * (PALETTE_SIZE + PALETTE_GAP);
            int c = PALETTE[i];

            // Background
            SeasonalThemeManager.fillRoundedRect(context, px, py, PALETTE_SIZE, PALETTE_SIZE, 3, 0xFF000000 | c);
            // Selected indicator
            if ((target.getColor() & 0xFFFFFF) == (c & 0xFFFFFF)) {
                // The selection ring appears only when the setting's RGB exactly equals a palette
                // entry.
                SeasonalThemeManager.drawRoundedRectBorder(context, px - 1, py - 1, PALETTE_SIZE + 2, PALETTE_SIZE + 2, 4, 1.5f, 0xFFFFFFFF);
            }
            // Hover
            if (mouseX >= px && mouseX <= px + PALETTE_SIZE && mouseY >= py && mouseY <= py + PALETTE_SIZE) {
                SeasonalThemeManager.drawRoundedRectBorder(context, px - 1, py - 1, PALETTE_SIZE + 2, PALETTE_SIZE + 2, 3, 1.0f, 0xAAFFFFFF);
            }
        }

        curY += paletteRows * (PALETTE_SIZE + PALETTE_GAP) + 6;

        // ── Manual color grid: S horizontal, V vertical ──
        int svX = x, svY = curY, svW = width, svH = svHeight;

        // Column i maps to saturation i / (svW - 1) at full brightness, and each row scales the
        // channels by v, from 1 at the top row down to 0 at the bottom.
        for (int i = 0; i < svW; i++) {
            float s = (float) i / (svW - 1);
            int topColor = java.awt.Color.HSBtoRGB(hue, s, 1f);
            int bottomColor = 0xFF000000;

            for (int j = 0; j < svH; j++) {
                float v = 1f - (float) j / (svH - 1);
                int tr = (topColor >> 16) & 0xFF, tg = (topColor >> 8) & 0xFF, tb = topColor & 0xFF;

                int r = (int)(tr * v);
                int g = (int)(tg * v);
                int b = (int)(tb * v);

                // Only even columns and rows paint, each as a 2x2 block, so the square is covered
                // at half resolution with a quarter of the fill calls.
                if (j % 2 == 0 && i % 2 == 0) {
                    context.method_25294(svX + i, svY + j, svX + i + 2, svY + j + 2, 0xFF000000 | (r << 16) | (g << 8) | b);
                }
            }
        }

        // Cursor on SV box
        int cursorX = svX + (int)(sat * (svW - 1));
        int cursorY = svY + (int)((1f - val) * (svH - 1));
        // A black ring of radius 5 behind a white ring of radius 4 keeps the cursor visible on
        // both light and dark areas.
        drawCircleOutline(context, cursorX, cursorY, 5, 0xFF000000);
        drawCircleOutline(context, cursorX, cursorY, 4, 0xFFFFFFFF);

        SeasonalThemeManager.drawRoundedRectBorder(context, svX, svY, svW, svH, 2, 1.0f, 0xFF444455);

        // The drag is also applied here from the mouse position passed to render, so the colour
        // follows the cursor on every frame.
        if (draggingSV) {
            // Clamping lets a drag continue outside the square; e.g. svW = 201 and the mouse 50 px
            // left of svX gives -0.25, clamped to 0.
            sat = Math.max(0f, Math.min(1f, (float)(mouseX - svX) / (svW - 1)));
            val = Math.max(0f, Math.min(1f, 1f - (float)(mouseY - svY) / (svH - 1)));
            applyToTarget();
        }

        curY += svH + 8;

        // ── Hue bar ──
        int hueX = x, hueY = curY, hueW = width;

        for (int i = 0; i < hueW; i++) {
            // Column i maps to hue i / (hueW - 1) at full saturation and brightness, 1 px per
            // column.
            float h = (float) i / (hueW - 1);
            int c = java.awt.Color.HSBtoRGB(h, 1f, 1f);
            context.method_25294(hueX + i, hueY, hueX + i + 1, hueY + hueBarHeight, 0xFF000000 | c);
        }

        // Hue cursor
        int hueCursorX = hueX + (int)(hue * (hueW - 1));
        // A 3 px white bar overhanging the strip by 2 px above and below, with a 1 px black line
        // inside it.
        context.method_25294(hueCursorX - 1, hueY - 2, hueCursorX + 2, hueY + hueBarHeight + 2, 0xFFFFFFFF);
        context.method_25294(hueCursorX, hueY - 1, hueCursorX + 1, hueY + hueBarHeight + 1, 0xFF000000);

        SeasonalThemeManager.drawRoundedRectBorder(context, hueX, hueY, hueW, hueBarHeight, 2, 1.0f, 0xFF444455);

        if (draggingHue) {
            hue = Math.max(0f, Math.min(1f, (float)(mouseX - hueX) / (hueW - 1)));
            applyToTarget();
        }

        curY += hueBarHeight + 8;

        // ── Hex field ──
        int hexX = x, hexY = curY, hexW = width, swatchW = 20;
        // Preview swatch
        SeasonalThemeManager.fillRoundedRect(context, hexX, hexY, swatchW, hexBarHeight, 4, 0xFF000000 | (target.getColor() & 0xFFFFFF));
        SeasonalThemeManager.drawRoundedRectBorder(context, hexX, hexY, swatchW, hexBarHeight, 4, 1.0f, 0xFF555566);

        // Hex text field
        int fieldX = hexX + swatchW + 4;
        int fieldW = hexW - swatchW - 4;
        SeasonalThemeManager.fillRoundedRect(context, fieldX, hexY, fieldW, hexBarHeight, 4, hexFocused ? 0xFF2A2A35 : 0xFF1A1A22);
        SeasonalThemeManager.drawRoundedRectBorder(context, fieldX, hexY, fieldW, hexBarHeight, 4, 1.0f, hexFocused ? 0xFF00A2FF : 0xFF444455);

        // Hex text
        class_327 tr = class_310.method_1551().field_1772;
        // While focused, the caret blinks by appending '_' during the first half of each
        // wall-clock second.
        String dispHex = "#" + hexInput + (hexFocused && System.currentTimeMillis() % 1000 < 500 ? "_" : "");
        context.method_51433(tr, dispHex, fieldX + 6, hexY + 6, 0xFFFFFFFF, true);

        // HEX label
        String hexLabel = "HEX";
        int labelW = tr.method_1727(hexLabel);
        context.method_51433(tr, hexLabel, fieldX + fieldW / 2 - labelW / 2, hexY + hexBarHeight + 2, 0xFF00A2FF, true);
    }

    private void drawCircleOutline(class_332 context, int cx, int cy, int radius, int color) {
        // Plots 24 single pixels, one every 15 degrees; the cos and sin offsets are truncated
        // toward zero.
        for (int angle = 0; angle < 360; angle += 15) {
            double rad = Math.toRadians(angle);
            int px = cx + (int)(Math.cos(rad) * radius);
            int py = cy + (int)(Math.sin(rad) * radius);
            context.method_25294(px, py, px + 1, py + 1, color);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (target == null) return false;

        int curY = y;

        // Palette clicks
        int paletteRows = (PALETTE.length + PALETTE_COLS - 1) / PALETTE_COLS;
        int paletteTotalW = PALETTE_COLS * (PALETTE_SIZE + PALETTE_GAP) - PALETTE_GAP;
        int xOffset = Math.max(0, (width - paletteTotalW) / 2);

        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % PALETTE_COLS;
            int row = i / PALETTE_COLS;
            int px = x + xOffset + col * (PALETTE_SIZE + PALETTE_GAP);
            int py = curY + row * (PALETTE_SIZE + PALETTE_GAP);

            // Bounds are inclusive, so one pixel past each swatch's right and bottom edge still
            // counts as a hit.
            if (mouseX >= px && mouseX <= px + PALETTE_SIZE && mouseY >= py && mouseY <= py + PALETTE_SIZE) {
                // setColor receives plain RGB from the palette, then syncFromTarget rebuilds the
                // HSB state and hex text.
                target.setColor(PALETTE[i]);
                syncFromTarget();
                return true;
            }
        }

        curY += paletteRows * (PALETTE_SIZE + PALETTE_GAP) + 6;

        // SV box
        int svX = x, svY = curY, svW = width, svH = svHeight;
        if (mouseX >= svX && mouseX <= svX + svW && mouseY >= svY && mouseY <= svY + svH) {
            draggingSV = true;
            sat = Math.max(0f, Math.min(1f, (float)(mouseX - svX) / (svW - 1)));
            val = Math.max(0f, Math.min(1f, 1f - (float)(mouseY - svY) / (svH - 1)));
            applyToTarget();
            return true;
        }

        curY += svH + 8;

        // Hue bar
        int hueX = x, hueY = curY, hueW = width;
        // The hit area reaches 2 px above and below the bar, matching the cursor's overhang in
        // render.
        if (mouseX >= hueX && mouseX <= hueX + hueW && mouseY >= hueY - 2 && mouseY <= hueY + hueBarHeight + 2) {
            draggingHue = true;
            hue = Math.max(0f, Math.min(1f, (float)(mouseX - hueX) / (hueW - 1)));
            applyToTarget();
            return true;
        }

        curY += hueBarHeight + 8;

        // Hex field
        int hexFieldX = x + 24, hexFieldW = width - 24;
        if (mouseX >= hexFieldX && mouseX <= hexFieldX + hexFieldW && mouseY >= curY && mouseY <= curY + hexBarHeight) {
            hexFocused = true;
            return true;
        }

        // A click outside every control drops hex focus and is reported as unhandled.
        hexFocused = false;
        return false;
    }

    public void mouseDragged(double mouseX, double mouseY) {
        if (target == null) return;
        int curY = y;
        int paletteRows = (PALETTE.length + PALETTE_COLS - 1) / PALETTE_COLS;
        curY += paletteRows * (PALETTE_SIZE + PALETTE_GAP) + 6;

        int svX = x, svY = curY, svW = width, svH = svHeight;
        // Only the saturation/brightness mapping needs svY; the hue mapping below depends on x
        // alone.
        if (draggingSV) {
            sat = Math.max(0f, Math.min(1f, (float)(mouseX - svX) / (svW - 1)));
            val = Math.max(0f, Math.min(1f, 1f - (float)(mouseY - svY) / (svH - 1)));
            applyToTarget();
        }

        curY += svH + 8;
        int hueX = x, hueW = width;
        if (draggingHue) {
            hue = Math.max(0f, Math.min(1f, (float)(mouseX - hueX) / (hueW - 1)));
            applyToTarget();
        }
    }

    public void mouseReleased() {
        draggingSV = false;
        draggingHue = false;
    }

    public boolean charTyped(char chr) {
        if (!hexFocused) return false;
        // Non-hex characters and anything past six digits are returned as unhandled.
        if (hexInput.length() < 6 && isHexChar(chr)) {
            hexInput += Character.toUpperCase(chr);
            // Reaching six digits applies the colour at once; syncFromTarget then rewrites
            // hexInput from the setting.
            if (hexInput.length() == 6) {
                try {
                    int rgb = Integer.parseInt(hexInput, 16);
                    target.setColor(rgb);
                    syncFromTarget();
                } catch (NumberFormatException ignored) {}
            }
            return true;
        }
        return false;
    }

    public boolean keyPressed(int keyCode) {
        if (!hexFocused) return false;
        // Backspace only trims the text; the colour changes again once six digits are entered.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !hexInput.isEmpty()) {
            hexInput = hexInput.substring(0, hexInput.length() - 1);
            return true;
        }
        // Enter with fewer than six digits falls through unhandled and focus stays on the field.
        if (keyCode == GLFW.GLFW_KEY_ENTER && hexInput.length() == 6) {
            try {
                int rgb = Integer.parseInt(hexInput, 16);
                target.setColor(rgb);
                syncFromTarget();
            } catch (NumberFormatException ignored) {}
            hexFocused = false;
            return true;
        }
        // Escape drops focus but leaves any partly typed text in hexInput until the next sync.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            hexFocused = false;
            return true;
        }
        return false;
    }

    private boolean isHexChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    public boolean isHexFocused() { return hexFocused; }
}
