/*
 * Shows a draggable panel that edits the hand view-model settings held by the ViewModel singleton,
 * with twelve sliders, six preset buttons, an on/off toggle, two reset buttons and two close
 * controls. Rendering draws the panel, and while a slider is being dragged it also writes the
 * value under the mouse back into the module, so settings change once per frame rather than inside
 * the drag handler. The click handler works out the same panel origin and hit boxes as rendering,
 * so the layout numbers in both methods must be kept in step. The panel offset, the active slider
 * id and the last mouse position are shared between the press, drag and release handlers.
 */
package su.belladex.client.ui;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.modules.legit.ViewModel;

public class HandCustomizerScreen extends class_437 {

    /**
     * Fetched once at construction; if it is null, rendering draws nothing and clicks go straight
     * to the superclass.
     */
    private final ViewModel module;
    /**
     * Id of the slider being dragged, or -1 for none. Ids 0–4 and 11 sit in the left column and
     * 5–10 in the right, and the same ids select the setting in applySliderValue.
     */
    private int draggingSlider = -1;
    /**
     * Pixel offset of the panel from the screen centre, built up by dragging the title strip and
     * truncated to int wherever the panel origin is computed.
     */
    private float guiDragX = 0, guiDragY = 0;
    private boolean draggingGui = false;
    /**
     * Mouse position at the last press or drag event, used to turn absolute drag positions into
     * movement deltas.
     */
    private double lastMouseX = 0, lastMouseY = 0;

    public HandCustomizerScreen() {
        super(class_2561.method_43470("Hand Customizer"));
        this.module = ViewModel.getInstance();
    }

    /**
     * Centres the panel on the screen and adds the drag offset; on an 854-pixel-wide screen with
     * no offset, px is 427 − 230 = 197. Sliders are drawn after the presets, and drawing the
     * dragged slider also applies its value, so the setting follows the mouse while the button is
     * held.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (module == null) return;

        context.method_25296(0, 0, this.field_22789, this.field_22790, 0x88000000, 0xDD000000);

        int panelW = 460;
        int panelH = 305;
        int px = this.field_22789 / 2 - panelW / 2 + (int) guiDragX;
        int py = this.field_22790 / 2 - panelH / 2 + (int) guiDragY;

        // The outer rect is 1 px larger on every side than the inner one, so the darker colour
        // shows as a border around the body.
        SeasonalThemeManager.fillRoundedRect(context, px, py, panelW, panelH, 6, 0xFF15151D);
        SeasonalThemeManager.fillRoundedRect(context, px + 1, py + 1, panelW - 2, panelH - 2, 5, 0xFF22222A);

        // Falls back to a fixed blue accent when no CustomTheme module is registered.
        CustomTheme theme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
        int themeColor = (theme != null) ? theme.getThemeColor() : 0xFF00A2FF;

        context.method_25303(this.field_22787.field_1772, "Hand Customizer", px + 12, py + 11, themeColor);

        int togX = px + 140, togY = py + 9;
        // This hover box must match the toggle hit test in the click handler: the same 65×15 area
        // at px+140, py+9.
        boolean togHover = mouseX >= togX && mouseX <= togX + 65 && mouseY >= togY && mouseY <= togY + 15;
        boolean isEnabled = module.isEnabled();
        SeasonalThemeManager.fillRoundedRect(context, togX, togY, 65, 15, 4, isEnabled ? 0xFF226622 : 0xFF442222);
        SeasonalThemeManager.drawRoundedRectBorder(context, togX, togY, 65, 15, 4, 1.0f, togHover ? 0xFFFFFFFF : (isEnabled ? 0xFF44AA44 : 0xFFAA4444));
        context.method_25300(this.field_22787.field_1772, isEnabled ? "ENABLED" : "DISABLED", togX + 32, togY + 4, 0xFFFFFFFF);

        // The 14×14 close icon in the top-right corner; the click handler tests the same box.
        int closeX = px + panelW - 22, closeY = py + 8;
        boolean closeHover = mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14;
        SeasonalThemeManager.fillRoundedRect(context, closeX, closeY, 14, 14, 3, closeHover ? 0xFFEE4444 : 0xFF282832);
        context.method_25300(this.field_22787.field_1772, "✕", closeX + 7, closeY + 3, closeHover ? 0xFFFFFFFF : 0xFFAAAAAA);

        int preX = px + 295, preY = py + 32;
        int preW = 150, preH = 88;
        SeasonalThemeManager.fillRoundedRect(context, preX, preY, preW, preH, 5, 0xFF121217);
        SeasonalThemeManager.drawRoundedRectBorder(context, preX, preY, preW, preH, 5, 1.0f, 0xFF2D2D38);

        // Uses the player's main-hand item, or a fixed placeholder when there is no player or the
        // hand is empty, so the preview always has an item to draw.
        class_1799 held = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_6047() : class_1799.field_8037;
        if (held.method_7960()) held = new class_1799(class_1802.field_8802);

        int itemX = preX + preW / 2 - 8, itemY = preY + 18;
        context.method_51427(held, itemX, itemY);

        String itemName = held.method_7964().getString();
        // Names longer than 20 characters are cut to 18 plus "...", so a 25-character name is
        // shown as 21 characters.
        if (itemName.length() > 20) itemName = itemName.substring(0, 18) + "...";
        context.method_25300(this.field_22787.field_1772, itemName, preX + preW / 2, preY + 40, 0xFFDDDDDD);

        String speedStr = String.format("Speed: %.1fx", module.swingSpeed.getValue());
        context.method_25300(this.field_22787.field_1772, speedStr, preX + preW / 2, preY + 54, 0xFF88AAFF);

        String scaleStr = String.format("Scale: %.2fx", module.scale.getValue());
        context.method_25300(this.field_22787.field_1772, scaleStr, preX + preW / 2, preY + 68, 0xFFAAAAAA);

        // Preset buttons sit in two columns 76 px apart and rows 22 px apart; the click handler
        // repeats these exact rectangles.
        int presY = py + 128;
        context.method_25303(this.field_22787.field_1772, "Presets:", preX, presY - 2, 0xFFAAAAAA);
        drawPresetBtn(context, "Default", preX, presY + 12, 68, 16, mouseX, mouseY);
        drawPresetBtn(context, "1.8 Classic", preX + 76, presY + 12, 74, 16, mouseX, mouseY);
        drawPresetBtn(context, "Compact", preX, presY + 34, 68, 16, mouseX, mouseY);
        drawPresetBtn(context, "Extended", preX + 76, presY + 34, 74, 16, mouseX, mouseY);
        drawPresetBtn(context, "Chunky", preX, presY + 56, 68, 16, mouseX, mouseY);
        drawPresetBtn(context, "Huge", preX + 76, presY + 56, 74, 16, mouseX, mouseY);

        // Rows are 28 px apart. The left column holds ids 0–4 and then 11 for shield scale, which
        // matches the click handler mapping its sixth left row to id 11. The min/max given here
        // are the only bounds applied to dragged values, while presets set values directly.
        int col1X = px + 12, sW = 125, startY = py + 34;
        drawSlider(context, 0, "Scale", col1X, startY, sW, mouseX, module.scale.getValue(), 0.1f, 2.5f, "%.2f");
        drawSlider(context, 1, "Width (X)", col1X, startY + 28, sW, mouseX, module.scaleX.getValue(), 0.2f, 3.0f, "%.2f");
        drawSlider(context, 2, "Length / Stretch (Y)", col1X, startY + 56, sW, mouseX, module.scaleY.getValue(), 0.2f, 3.0f, "%.2f");
        drawSlider(context, 3, "Depth (Z)", col1X, startY + 84, sW, mouseX, module.scaleZ.getValue(), 0.2f, 3.0f, "%.2f");
        drawSlider(context, 4, "Swing Speed", col1X, startY + 112, sW, mouseX, module.swingSpeed.getValue(), 0.2f, 3.0f, "%.1fx");
        drawSlider(context, 11, "Shield Scale", col1X, startY + 140, sW, mouseX, module.shieldScale.getValue(), 0.1f, 2.0f, "%.2f");

        int col2X = px + 152;
        drawSlider(context, 5, "Pos X", col2X, startY, sW, mouseX, module.posX.getValue(), -2.0f, 2.0f, "%.2f");
        drawSlider(context, 6, "Pos Y", col2X, startY + 28, sW, mouseX, module.posY.getValue(), -2.0f, 2.0f, "%.2f");
        drawSlider(context, 7, "Pos Z", col2X, startY + 56, sW, mouseX, module.posZ.getValue(), -2.0f, 2.0f, "%.2f");
        drawSlider(context, 8, "Rot. Pitch", col2X, startY + 84, sW, mouseX, module.rotPitch.getValue(), -180.0f, 180.0f, "%.0f°");
        drawSlider(context, 9, "Rot. Yaw", col2X, startY + 112, sW, mouseX, module.rotYaw.getValue(), -180.0f, 180.0f, "%.0f°");
        drawSlider(context, 10, "Rot. Roll", col2X, startY + 140, sW, mouseX, module.rotRoll.getValue(), -180.0f, 180.0f, "%.0f°");

        // The bottom button row sits 28 px above the panel's lower edge; its three boxes are
        // repeated in the click handler.
        int btnY = py + panelH - 28;
        boolean resetHover = mouseX >= px + 12 && mouseX <= px + 142 && mouseY >= btnY && mouseY <= btnY + 18;
        SeasonalThemeManager.fillRoundedRect(context, px + 12, btnY, 130, 18, 4, resetHover ? 0xFF333344 : 0xFF181822);
        SeasonalThemeManager.drawRoundedRectBorder(context, px + 12, btnY, 130, 18, 4, 1.0f, resetHover ? themeColor : 0xFF333340);
        context.method_25300(this.field_22787.field_1772, "Reset to Default", px + 77, btnY + 5, resetHover ? 0xFFFFFFFF : 0xFFAAAAAA);

        boolean resetRotHover = mouseX >= px + 150 && mouseX <= px + 260 && mouseY >= btnY && mouseY <= btnY + 18;
        SeasonalThemeManager.fillRoundedRect(context, px + 150, btnY, 110, 18, 4, resetRotHover ? 0xFF333344 : 0xFF181822);
        SeasonalThemeManager.drawRoundedRectBorder(context, px + 150, btnY, 110, 18, 4, 1.0f, resetRotHover ? themeColor : 0xFF333340);
        context.method_25300(this.field_22787.field_1772, "Reset Angles", px + 205, btnY + 5, resetRotHover ? 0xFFFFFFFF : 0xFFAAAAAA);

        boolean closeBtnHover = mouseX >= px + panelW - 85 && mouseX <= px + panelW - 12 && mouseY >= btnY && mouseY <= btnY + 18;
        SeasonalThemeManager.fillRoundedRect(context, px + panelW - 85, btnY, 73, 18, 4, closeBtnHover ? themeColor : 0xFF181822);
        SeasonalThemeManager.drawRoundedRectBorder(context, px + panelW - 85, btnY, 73, 18, 4, 1.0f, closeBtnHover ? 0xFFFFFFFF : 0xFF333340);
        context.method_25300(this.field_22787.field_1772, "Close", px + panelW - 48, btnY + 5, 0xFFFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws the label, the right-aligned formatted value, the track, the accent fill and the
     * thumb. When id is the slider being dragged, it also converts mouseX into a value and stores
     * it. The text and fill use the value read before that update, so the display trails the mouse
     * by one frame.
     */
    private void drawSlider(class_332 context, int id, String name, int x, int y, int w, int mouseX, float val, float min, float max, String format) {
        int barH = 5;
        int barY = y + 12;

        context.method_25303(this.field_22787.field_1772, name, x, y, 0xFFAAAAAA);
        String valStr = String.format(format, val);
        // Right-aligns the value text by subtracting its pixel width from the slider's right edge.
        context.method_25303(this.field_22787.field_1772, valStr, x + w - this.field_22787.field_1772.method_1727(valStr), y, 0xFFFFFFFF);

        SeasonalThemeManager.fillRoundedRect(context, x, barY, w, barH, 2, 0xFF121216);
        // Position of val within [min, max], clamped so out-of-range values still draw inside the
        // track; Pos X 0.5 in [-2, 2] gives 2.5 / 4 = 0.625, a fill of 78 of 125 px.
        float ratio = (val - min) / (max - min);
        ratio = Math.max(0, Math.min(1, ratio));
        int fillW = (int) (ratio * w);
        CustomTheme theme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
        int accent = (theme != null) ? theme.getThemeColor() : 0xFF00A2FF;
        if (fillW > 0) SeasonalThemeManager.fillRoundedRect(context, x, barY, fillW, barH, 2, accent);
        // The 5-px-wide thumb spans from 2 px left to 3 px right of the fill end.
        int thumbX = x + fillW - 2;
        SeasonalThemeManager.fillRoundedRect(context, thumbX, barY - 2, 5, barH + 4, 2, 0xFFFFFFFF);

        if (draggingSlider == id) {
            // Only horizontal position counts, so moving the mouse above or below the slider keeps
            // dragging it; 50 px into a rotation slider gives ratio 0.4 and −180 + 0.4 × 360 =
            // −36.
            float newRatio = (float) (mouseX - x) / w;
            newRatio = Math.max(0, Math.min(1, newRatio));
            float newVal = min + newRatio * (max - min);

            // Angles snap to whole degrees, swing speed to 0.1, everything else to 0.05
            if (id == 8 || id == 9 || id == 10) {
                newVal = Math.round(newVal);
            } else if (id == 4) {
                newVal = Math.round(newVal * 10.0f) / 10.0f;
            } else {
                newVal = Math.round(newVal * 20.0f) / 20.0f;
            }

            applySliderValue(id, newVal);
        }
    }

    /**
     * Maps slider ids to module settings; any id outside 0–11 is ignored. These ids must agree
     * with those passed to drawSlider and chosen in the click handler.
     */
    private void applySliderValue(int id, float val) {
        switch (id) {
            case 0:  module.scale.setValue(val); break;
            case 1:  module.scaleX.setValue(val); break;
            case 2:  module.scaleY.setValue(val); break;
            case 3:  module.scaleZ.setValue(val); break;
            case 4:  module.swingSpeed.setValue(val); break;
            case 5:  module.posX.setValue(val); break;
            case 6:  module.posY.setValue(val); break;
            case 7:  module.posZ.setValue(val); break;
            case 8:  module.rotPitch.setValue(val); break;
            case 9:  module.rotYaw.setValue(val); break;
            case 10: module.rotRoll.setValue(val); break;
            case 11: module.shieldScale.setValue(val); break;
        }
    }

    /**
     * Only draws the button; clicks are caught by checkBtn in the click handler using the same
     * rectangles. The hover border is a fixed blue rather than the theme colour.
     */
    private void drawPresetBtn(class_332 context, String name, int x, int y, int w, int h, int mouseX, int mouseY) {
        boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        SeasonalThemeManager.fillRoundedRect(context, x, y, w, h, 3, hover ? 0xFF2A2A38 : 0xFF1A1A24);
        SeasonalThemeManager.drawRoundedRectBorder(context, x, y, w, h, 3, 1.0f, hover ? 0xFF00A2FF : 0xFF30303E);
        context.method_25300(this.field_22787.field_1772, name, x + w / 2, y + 4, hover ? 0xFFFFFFFF : 0xFFCCCCCC);
    }

    /**
     * Tests targets in a fixed order: close icon, toggle, title-strip drag, sliders, presets, then
     * bottom buttons, and the first hit consumes the click. The close icon and toggle react to any
     * mouse button; everything after them needs button 0.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        if (module == null) return super.method_25402(click, doubled);

        // Recording the press position here means the first drag delta is measured from the press,
        // not from a stale earlier position.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        int panelW = 460, panelH = 305;
        int px = this.field_22789 / 2 - panelW / 2 + (int) guiDragX;
        int py = this.field_22790 / 2 - panelH / 2 + (int) guiDragY;

        int closeX = px + panelW - 22, closeY = py + 8;
        if (mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14) {
            this.field_22787.method_1507(null); return true;
        }

        int togX = px + 140, togY = py + 9;
        if (mouseX >= togX && mouseX <= togX + 65 && mouseY >= togY && mouseY <= togY + 15) {
            module.toggle(); return true;
        }

        // The strip covers the top 26 px except the rightmost 30. The toggle lies inside it and
        // still works only because it is tested first.
        if (button == 0 && mouseX >= px && mouseX <= px + panelW - 30 && mouseY >= py && mouseY <= py + 26) {
            draggingGui = true; return true;
        }

        int col1X = px + 12, col2X = px + 152, sW = 125, startY = py + 34;

        if (button == 0) {
            for (int i = 0; i < 6; i++) {
                int sy = startY + i * 28;
                // Each slider's hit box is 22 px tall from the label's top, covering the label,
                // the track at y+12 and the thumb down to y+19.
                if (mouseX >= col1X && mouseX <= col1X + sW && mouseY >= sy && mouseY <= sy + 22) {
                    // The sixth left row is shield scale, so it maps to id 11, because id 5
                    // belongs to the first right-hand row.
                    draggingSlider = (i == 5) ? 11 : i; return true;
                }
            }
            for (int i = 0; i < 6; i++) {
                int sy = startY + i * 28;
                if (mouseX >= col2X && mouseX <= col2X + sW && mouseY >= sy && mouseY <= sy + 22) {
                    draggingSlider = 5 + i; return true;
                }
            }

            int preX = px + 295, presY = py + 128;
            if (checkBtn(mouseX, mouseY, preX, presY + 12, 68, 16)) { applyPresetDefault(); return true; }
            if (checkBtn(mouseX, mouseY, preX + 76, presY + 12, 74, 16)) { applyPreset18(); return true; }
            if (checkBtn(mouseX, mouseY, preX, presY + 34, 68, 16)) { applyPresetCompact(); return true; }
            if (checkBtn(mouseX, mouseY, preX + 76, presY + 34, 74, 16)) { applyPresetExtended(); return true; }
            if (checkBtn(mouseX, mouseY, preX, presY + 56, 68, 16)) { applyPresetChunky(); return true; }
            if (checkBtn(mouseX, mouseY, preX + 76, presY + 56, 74, 16)) { applyPresetHuge(); return true; }

            int btnY = py + panelH - 28;
            // Reset to Default applies the same values as the Default preset.
            if (checkBtn(mouseX, mouseY, px + 12, btnY, 130, 18)) { applyPresetDefault(); return true; }
            // Resets only the three rotation angles and leaves scale, position and speed
            // untouched.
            if (checkBtn(mouseX, mouseY, px + 150, btnY, 110, 18)) { module.rotPitch.setValue(0.0f); module.rotYaw.setValue(0.0f); module.rotRoll.setValue(0.0f); return true; }
            if (checkBtn(mouseX, mouseY, px + panelW - 85, btnY, 73, 18)) { this.field_22787.method_1507(null); return true; }
        }

        return super.method_25402(click, doubled);
    }

    /**
     * Edges are inclusive, so a box w wide accepts w + 1 pixel columns, the same as the hover
     * tests used when drawing.
     */
    private boolean checkBtn(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Sets all twelve settings to neutral values: every scale and the swing speed to 1, and
     * offsets and angles to 0.
     */
    private void applyPresetDefault() {
        module.scale.setValue(1.0f); module.scaleX.setValue(1.0f); module.scaleY.setValue(1.0f); module.scaleZ.setValue(1.0f);
        module.posX.setValue(0.0f); module.posY.setValue(0.0f); module.posZ.setValue(0.0f);
        module.rotPitch.setValue(0.0f); module.rotYaw.setValue(0.0f); module.rotRoll.setValue(0.0f);
        module.swingSpeed.setValue(1.0f); module.shieldScale.setValue(1.0f);
    }

    /**
     * Sets everything except shield scale, which keeps its previous value.
     */
    private void applyPreset18() {
        module.scale.setValue(1.05f); module.scaleX.setValue(1.0f); module.scaleY.setValue(1.15f); module.scaleZ.setValue(1.0f);
        module.posX.setValue(0.05f); module.posY.setValue(-0.05f); module.posZ.setValue(-0.1f);
        module.rotPitch.setValue(0.0f); module.rotYaw.setValue(0.0f); module.rotRoll.setValue(0.0f); module.swingSpeed.setValue(1.2f);
    }

    private void applyPresetCompact() {
        module.scale.setValue(0.75f); module.scaleX.setValue(0.85f); module.scaleY.setValue(0.85f); module.scaleZ.setValue(0.85f);
        module.posX.setValue(0.12f); module.posY.setValue(-0.12f); module.posZ.setValue(0.15f);
        module.rotPitch.setValue(0.0f); module.rotYaw.setValue(0.0f); module.rotRoll.setValue(0.0f); module.swingSpeed.setValue(1.1f);
    }

    private void applyPresetExtended() {
        module.scale.setValue(1.1f); module.scaleX.setValue(0.95f); module.scaleY.setValue(1.45f); module.scaleZ.setValue(0.95f);
        module.posX.setValue(0.0f); module.posY.setValue(-0.08f); module.posZ.setValue(-0.25f);
        module.rotPitch.setValue(0.0f); module.rotYaw.setValue(0.0f); module.rotRoll.setValue(0.0f); module.swingSpeed.setValue(1.0f);
    }

    /**
     * Sets neither the rotation angles nor shield scale, so those carry over from whatever was set
     * before.
     */
    private void applyPresetChunky() {
        module.scale.setValue(1.15f); module.scaleX.setValue(1.5f); module.scaleY.setValue(0.95f); module.scaleZ.setValue(1.4f);
        module.posX.setValue(0.05f); module.posY.setValue(-0.05f); module.posZ.setValue(0.0f); module.swingSpeed.setValue(0.9f);
    }

    /**
     * Like Chunky, it leaves rotation and shield scale as they were.
     */
    private void applyPresetHuge() {
        module.scale.setValue(1.6f); module.scaleX.setValue(1.2f); module.scaleY.setValue(1.3f); module.scaleZ.setValue(1.2f);
        module.posX.setValue(-0.1f); module.posY.setValue(-0.15f); module.posZ.setValue(-0.15f); module.swingSpeed.setValue(1.0f);
    }

    /**
     * Releasing any button ends a slider drag, but only releasing button 0 ends a panel drag.
     */
    @Override
    public boolean method_25406(class_11909 click) {
        draggingSlider = -1;
        if (click.method_74245() == 0) draggingGui = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        if (draggingGui) {
            guiDragX = (float) (guiDragX + (mouseX - lastMouseX));
            guiDragY = (float) (guiDragY + (mouseY - lastMouseY));
        }
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
