/*
 * Draws and edits the crosshair module's settings in one draggable panel and writes every change
 * straight into the module's setting objects. The panel origin is the screen centre plus a drag
 * offset, and the click handler recomputes the same origin and hard-coded offsets, so any layout
 * change must be made in both the draw pass and the click handler. The editingTarget flag routes
 * every getter, setter, grid access and the colour picker target to either the main or the target
 * settings. Pressing a slider or the grid only sets a flag. The draw pass applies the value under
 * the cursor each frame, and releasing the button clears the flags.
 */
package su.belladex.client.ui;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomCrosshair;

public class CustomCrosshairScreen extends class_437 {
    /**
     * Null when the module manager has no such module; the draw pass and click handler then do
     * nothing of their own.
     */
    private CustomCrosshair module;
    private ColorPickerWidget colorPicker;
    
    /**
     * The four slider flags and drawingInGrid are set by a press and cleared by any release. While
     * set, each frame's draw pass writes the value under the cursor.
     */
    private boolean draggingWidth = false;
    private boolean draggingHeight = false;
    private boolean draggingGap = false;
    private boolean draggingThickness = false;
    private boolean drawingInGrid = false;
    /**
     * Value painted into every grid cell swept while the button is held: the opposite of the first
     * cell clicked, so starting on a filled cell erases.
     */
    private boolean drawModeState = true;

    private boolean editingTarget = false;
    
    /**
     * Panel offset from the centred position, built up from mouse movement while the title strip
     * is dragged.
     */
    private float guiDragX = 0;
    private float guiDragY = 0;
    private boolean draggingGui = false;
    /**
     * Updated on press and on every drag so each drag event adds only the movement since the
     * previous event.
     */
    private double lastMouseX = 0, lastMouseY = 0;

    public CustomCrosshairScreen() {
        super(class_2561.method_43470("Custom Crosshair Settings"));
        this.module = BelladexClient.getInstance().getModuleManager().getModule(CustomCrosshair.class);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.colorPicker = new ColorPickerWidget(0, 0, 140, 60);
        // Only an initial target; the draw pass re-targets the picker every frame.
        if (module != null) this.colorPicker.setTarget(module.color);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.module == null) return;

        // Экран
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0x88000000, 0xDD000000);
        
        int panelW = 420;
        int panelH = 265;
        // Centres the panel and then shifts it by the drag offset; with a 854-wide screen and no
        // drag, px = 427 - 210 = 217.
        int px = this.field_22789 / 2 - panelW / 2 + (int)guiDragX;
        int py = this.field_22790 / 2 - panelH / 2 + (int)guiDragY;
        
        SeasonalThemeManager.fillRoundedRect(context, px, py, panelW, panelH, 6, 0xFF15151D);
        SeasonalThemeManager.fillRoundedRect(context, px + 1, py + 1, panelW - 2, panelH - 2, 5, 0xFF22222A);
        
        context.method_25303(this.field_22787.field_1772, "Custom Crosshair", px + 10, py + 10, 0xFF00A2FF);

        int closeX = px + panelW - 22;
        int closeY = py + 8;
        boolean closeHover = mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14;
        SeasonalThemeManager.fillRoundedRect(context, closeX, closeY, 14, 14, 3, closeHover ? 0xFFEE4444 : 0xFF282832);
        context.method_25300(this.field_22787.field_1772, "✕", closeX + 7, closeY + 3, closeHover ? 0xFFFFFFFF : 0xFFAAAAAA);
        
        // Переключатель Main / Target
        drawToggle(context, "Draw Mode", px + 130, py + 10, mouseX, mouseY, getMode().equals("Custom (Draw)"), 99);
        drawToggle(context, editingTarget ? "Target Config" : "Main Config", px + 220, py + 10, mouseX, mouseY, editingTarget, 98);

        // Цвет
        colorPicker.setTarget(editingTarget ? module.targetColor : module.color);
        colorPicker.setPosition(px + 265, py + 32);
        
        boolean isDrawMode = getMode().equals("Custom (Draw)");
        int preX = px + 120, preY = py + 32;
        int preW = 120, preH = 120;
        
        context.method_25294(preX, preY, preX + preW, preY + preH, 0xFF111115);
        drawBorder(context, preX, preY, preW, preH, 0xFF333340);
        
        if (isDrawMode) {
            // 120 / 16 = 7.5 px per cell; the click handler hard-codes 7.5, so preW and that
            // constant must change together.
            float cell = preW / 16.0f;
            boolean[] grid = getGrid();
            int drawColor = editingTarget ? module.targetColor.getColor() : module.color.getColor();
            
            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 16; j++) {
                    // Cells are stored row-major: index = row * 16 + column, with j as the row.
                    if (grid[j * 16 + i]) {
                        context.method_25294((int)(preX + i * cell), (int)(preY + j * cell), (int)(preX + (i + 1) * cell), (int)(preY + (j + 1) * cell), 0xFF000000 | drawColor);
                    }
                    // Lines are drawn only at each cell's left and top edges; the right and bottom
                    // edges come from the border drawn before the grid.
                    context.method_25294((int)(preX + i * cell), preY, (int)(preX + i * cell) + 1, preY + preH, 0x22FFFFFF);
                    context.method_25294(preX, (int)(preY + j * cell), preX + preW, (int)(preY + j * cell) + 1, 0x22FFFFFF);
                }
            }

            if (drawingInGrid) {
                // Floor keeps positions left of or above the grid negative so the bounds check
                // rejects them; a cursor 20 px into the grid gives 20 / 7.5 = 2.67, column 2.
                int gx = (int) Math.floor((mouseX - preX) / cell);
                int gy = (int) Math.floor((mouseY - preY) / cell);
                if (gx >= 0 && gx < 16 && gy >= 0 && gy < 16) {
                    grid[gy * 16 + gx] = drawModeState;
                    // Saved on every frame the cursor is over a cell while painting, not only when
                    // a cell changes.
                    module.saveGridToData();
                }
            }
        } else {
            drawCrosshairPreview(context, preX + preW / 2, preY + preH / 2);
            
            int shpX = px + 10;
            int shpY = py + 32;
            int shpW = 95;
            // The last number before the type is each slider's maximum; the fill bar shows value /
            // maximum of the 95 px width.
            drawShapeSlider(context, "Width", shpX, shpY, shpW, 15, mouseX, mouseY, getWidthVal(), 20, 0);
            drawShapeSlider(context, "Height", shpX, shpY + 25, shpW, 15, mouseX, mouseY, getHeightVal(), 20, 1);
            drawShapeSlider(context, "Gap", shpX, shpY + 50, shpW, 15, mouseX, mouseY, getGapVal(), 15, 2);
            drawShapeSlider(context, "Thickness", shpX, shpY + 75, shpW, 15, mouseX, mouseY, getThicknessVal(), 5, 3);
            
            int togY = py + 160;
            drawToggle(context, "Dot", px + 10, togY, mouseX, mouseY, getDotVal(), 0);
        }

        // These three toggles are drawn in both modes, unlike the Dot toggle.
        int togY = py + 160;
        drawToggle(context, "Dynamic Color on Hover", px + 120, togY + 5, mouseX, mouseY, module.dynamicColor.getValue(), 1);
        drawToggle(context, "Dynamic Shape on Hover", px + 120, togY + 25, mouseX, mouseY, module.dynamicShape.getValue(), 2);
        drawToggle(context, "Attack Indicator Gap", px + 120, togY + 45, mouseX, mouseY, module.replaceAttackIndicator.getValue(), 3);

        // Rendered after the toggles so the picker draws on top of them.
        colorPicker.render(context, mouseX, mouseY, delta);

        int btnY = py + panelH - 26;
        
        // Кнопка Reset
        boolean resetHover = mouseX >= px + 10 && mouseX <= px + 130 && mouseY >= btnY && mouseY <= btnY + 18;
        SeasonalThemeManager.fillRoundedRect(context, px + 10, btnY, 120, 18, 4, resetHover ? 0xFF333344 : 0xFF181822);
        SeasonalThemeManager.drawRoundedRectBorder(context, px + 10, btnY, 120, 18, 4, 1.0f, resetHover ? 0xFF00A2FF : 0xFF333340);
        context.method_25300(this.field_22787.field_1772, "Reset to Default", px + 70, btnY + 5, resetHover ? 0xFFFFFFFF : 0xFFAAAAAA);

        // Кнопка Close
        boolean closeBtnHover = mouseX >= px + panelW - 80 && mouseX <= px + panelW - 10 && mouseY >= btnY && mouseY <= btnY + 18;
        SeasonalThemeManager.fillRoundedRect(context, px + panelW - 80, btnY, 70, 18, 4, closeBtnHover ? 0xFF00A2FF : 0xFF181822);
        SeasonalThemeManager.drawRoundedRectBorder(context, px + panelW - 80, btnY, 70, 18, 4, 1.0f, closeBtnHover ? 0xFFFFFFFF : 0xFF333340);
        context.method_25300(this.field_22787.field_1772, "Close", px + panelW - 45, btnY + 5, 0xFFFFFFFF);

        // Base rendering runs last, after all custom drawing.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Each accessor pair reads or writes the main or the target setting depending on
     * editingTarget; getGrid returns the module's live array, so writes through it change the
     * module directly.
     */
    private String getMode() { return editingTarget ? module.targetMode.getValue() : module.mode.getValue(); }
    private void setMode(String m) { if (editingTarget) module.targetMode.setValue(m); else module.mode.setValue(m); }
    private float getWidthVal() { return editingTarget ? module.targetWidth.getValue() : module.width.getValue(); }
    private void setWidthVal(float v) { if (editingTarget) module.targetWidth.setValue(v); else module.width.setValue(v); }
    private float getHeightVal() { return editingTarget ? module.targetHeight.getValue() : module.height.getValue(); }
    private void setHeightVal(float v) { if (editingTarget) module.targetHeight.setValue(v); else module.height.setValue(v); }
    private float getGapVal() { return editingTarget ? module.targetGap.getValue() : module.gap.getValue(); }
    private void setGapVal(float v) { if (editingTarget) module.targetGap.setValue(v); else module.gap.setValue(v); }
    private float getThicknessVal() { return editingTarget ? module.targetThickness.getValue() : module.thickness.getValue(); }
    private void setThicknessVal(float v) { if (editingTarget) module.targetThickness.setValue(v); else module.thickness.setValue(v); }
    private boolean getDotVal() { return editingTarget ? module.targetDot.getValue() : module.dot.getValue(); }
    private void setDotVal(boolean v) { if (editingTarget) module.targetDot.setValue(v); else module.dot.setValue(v); }
    private boolean[] getGrid() { return editingTarget ? module.targetGrid : module.grid; }

    /**
     * Draws four bars that start g pixels from the centre, w long horizontally and h long
     * vertically, each t thick. With g=3, w=5, t=1 the left bar spans x cx-8..cx-3 and y
     * (int)(cy-0.5)=cy-1 to cy, one pixel tall.
     */
    private void drawCrosshairPreview(class_332 context, int cx, int cy) {
        float w = getWidthVal(), h = getHeightVal(), g = getGapVal(), t = getThicknessVal();
        boolean dot = getDotVal();
        // OR-ing in 0xFF000000 forces full opacity whatever alpha the stored colour has.
        int color = 0xFF000000 | (editingTarget ? module.targetColor.getColor() : module.color.getColor());

        float t2 = t / 2.0f;
        context.method_25294((int)(cx - g - w), (int)(cy - t2), (int)(cx - g), (int)(cy + t2), color);
        context.method_25294((int)(cx + g), (int)(cy - t2), (int)(cx + g + w), (int)(cy + t2), color);
        context.method_25294((int)(cx - t2), (int)(cy - g - h), (int)(cx + t2), (int)(cy - g), color);
        context.method_25294((int)(cx - t2), (int)(cy + g), (int)(cx + t2), (int)(cy + g + h), color);
        if (dot) context.method_25294((int)(cx - t2), (int)(cy - t2), (int)(cx + t2), (int)(cy + t2), color);
    }

    private void drawShapeSlider(class_332 context, String name, int x, int y, int w, int h, int mouseX, int mouseY, float val, float maxVal, int type) {
        context.method_25294(x, y, x + w, y + h, 0xFF111115);
        context.method_25294(x, y, x + (int)((val / maxVal) * w), y + h, 0xFF00A2FF);
        drawBorder(context, x, y, w, h, 0xFF333340);
        
        // Only the slider whose drag flag matches its type index follows the mouse.
        if (((type == 0 && draggingWidth) || (type == 1 && draggingHeight) || (type == 2 && draggingGap) || (type == 3 && draggingThickness))) {
            float newRatio = (float)(mouseX - x) / w;
            newRatio = Math.max(0, Math.min(1, newRatio));
            float newVal = newRatio * maxVal;
            // Clamps to 0..1, scales to the maximum and rounds to half steps: 40 px into a 95 px
            // Width slider gives 0.421 * 20 = 8.42, then round(16.84) / 2 = 8.5.
            newVal = Math.round(newVal * 2.0f) / 2.0f;
            if (type == 0) setWidthVal(newVal);
            if (type == 1) setHeightVal(newVal);
            if (type == 2) setGapVal(newVal);
            // Thickness is kept at 0.5 or more, unlike the other sliders, which can reach 0.
            if (type == 3) setThicknessVal(Math.max(0.5f, newVal));
        }
        
        // The label shows the value passed in at the start of the call, so a drag update appears
        // in the text on the next frame.
        context.method_25303(this.field_22787.field_1772, name + ": " + val, x + 2, y - 10, 0xFFAAAAAA);
    }

    private void drawToggle(class_332 context, String name, int x, int y, int mouseX, int mouseY, boolean val, int type) {
        // Hover covers a fixed 150 x 15 area whatever the label length; the click areas are
        // separate hard-coded ranges in the click handler.
        boolean hover = mouseX >= x && mouseX <= x + 150 && mouseY >= y && mouseY <= y + 15;
        context.method_25294(x, y, x + 15, y + 15, val ? 0xFF00A2FF : 0xFF111115);
        drawBorder(context, x, y, 15, 15, hover ? 0xFFFFFFFF : 0xFF333340);
        if (val) context.method_25303(this.field_22787.field_1772, "X", x + 4, y + 4, 0xFFFFFFFF);
        context.method_25303(this.field_22787.field_1772, name, x + 20, y + 4, hover ? 0xFFFFFFFF : 0xFFAAAAAA);
    }

    /**
     * The 1 px border lies inside the given rectangle; the side strips skip the corner pixels the
     * top and bottom strips already cover.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y + 1, x + 1, y + h - 1, color);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        
        if (this.module == null) return super.method_25402(click, doubled);

        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        
        int panelW = 420, panelH = 265;
        int px = this.field_22789 / 2 - panelW / 2 + (int)guiDragX;
        int py = this.field_22790 / 2 - panelH / 2 + (int)guiDragY;

        int closeX = px + panelW - 22;
        int closeY = py + 8;
        // Opening a null screen closes this one.
        if (mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14) { this.field_22787.method_1507(null); return true; }

        int btnY = py + panelH - 26;
        // Reset
        if (mouseX >= px + 10 && mouseX <= px + 130 && mouseY >= btnY && mouseY <= btnY + 18) { module.resetToDefault(); return true; }
        // Close
        if (mouseX >= px + panelW - 80 && mouseX <= px + panelW - 10 && mouseY >= btnY && mouseY <= btnY + 18) { this.field_22787.method_1507(null); return true; }

        if (colorPicker != null && colorPicker.mouseClicked(mouseX, mouseY, button)) return true;
        
        // The strip leaves out the right 30 px so the close X never starts a drag. This branch
        // does not return, so a press on a toggle in the strip both starts a drag and flips the
        // toggle.
        if (button == 0 && mouseX >= px && mouseX <= px + panelW - 30 && mouseY >= py && mouseY <= py + 30) {
            draggingGui = true;
        }

        if (mouseY >= py + 10 && mouseY <= py + 25) {
            // Any mode other than "Standard" flips to "Standard", so an unexpected stored value
            // ends up as Standard.
            if (mouseX >= px + 130 && mouseX <= px + 210) { setMode(getMode().equals("Standard") ? "Custom (Draw)" : "Standard"); return true; }
            if (mouseX >= px + 220 && mouseX <= px + 330) { editingTarget = !editingTarget; return true; }
        }

        if (getMode().equals("Custom (Draw)")) {
            int preX = px + 120, preY = py + 32;
            if (mouseX >= preX && mouseX <= preX + 120 && mouseY >= preY && mouseY <= preY + 120) {
                drawingInGrid = true;
                // Truncation toward zero is fine here because the bounds check already made the
                // offsets non-negative. A press on the far edge (offset 120) gives index 16, which
                // is rejected, but it still starts painting and consumes the click.
                int gx = (int)((mouseX - preX) / 7.5); int gy = (int)((mouseY - preY) / 7.5);
                if (gx >= 0 && gx < 16 && gy >= 0 && gy < 16) {
                    // The first clicked cell is inverted, and its new state becomes the state
                    // painted for the rest of the stroke.
                    drawModeState = !getGrid()[gy * 16 + gx];
                    getGrid()[gy * 16 + gx] = drawModeState;
                    module.saveGridToData();
                }
                return true;
            }
        } else {
            int shpX = px + 10;
            int shpY = py + 32;
            // A press only arms a slider; the value itself is set by drawShapeSlider during the
            // next draw pass.
            if (mouseY >= shpY && mouseY <= shpY + 15 && mouseX >= shpX && mouseX <= shpX + 95) draggingWidth = true;
            if (mouseY >= shpY + 25 && mouseY <= shpY + 40 && mouseX >= shpX && mouseX <= shpX + 95) draggingHeight = true;
            if (mouseY >= shpY + 50 && mouseY <= shpY + 65 && mouseX >= shpX && mouseX <= shpX + 95) draggingGap = true;
            if (mouseY >= shpY + 75 && mouseY <= shpY + 90 && mouseX >= shpX && mouseX <= shpX + 95) draggingThickness = true;
            
            int togY = py + 160;
            if (mouseY >= togY && mouseY <= togY + 15 && mouseX >= px + 10 && mouseX <= px + 100) setDotVal(!getDotVal());
        }

        int togY = py + 160;
        // The click rows sit 5 px lower than togY to line up with the drawn toggles, and reach
        // px+300 instead of the 150 px hover area.
        if (mouseY >= togY + 5 && mouseY <= togY + 20 && mouseX >= px + 120 && mouseX <= px + 300) module.dynamicColor.setValue(!module.dynamicColor.getValue());
        if (mouseY >= togY + 25 && mouseY <= togY + 40 && mouseX >= px + 120 && mouseX <= px + 300) module.dynamicShape.setValue(!module.dynamicShape.getValue());
        if (mouseY >= togY + 45 && mouseY <= togY + 60 && mouseX >= px + 120 && mouseX <= px + 300) module.replaceAttackIndicator.setValue(!module.replaceAttackIndicator.getValue());

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Any button release ends slider dragging and grid painting; the panel drag ends only on
        // the left button.
        draggingWidth = false; draggingHeight = false; draggingGap = false; draggingThickness = false;
        drawingInGrid = false;
        if (click.method_74245() == 0) draggingGui = false;
        if (colorPicker != null) colorPicker.mouseReleased();
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        
        if (draggingGui) {
            // Moves the panel by the change since the last recorded position rather than by the
            // event's own deltas.
            this.guiDragX += mouseX - this.lastMouseX;
            this.guiDragY += mouseY - this.lastMouseY;
        }
        if (colorPicker != null) colorPicker.mouseDragged(mouseX, mouseY);
        
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        return super.method_25403(click, deltaX, deltaY);
    }
    
    @Override
    public boolean method_25400(class_11905 input) {
        // Typed characters go to the colour picker first; only when it declines do they reach the
        // base screen.
        char chr = (char) input.comp_4793();
        if (colorPicker != null && colorPicker.charTyped(chr)) return true;
        return super.method_25400(input);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (colorPicker != null && colorPicker.keyPressed(input.comp_4795())) return true;
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() { return false; }
}
