package su.belladex.client.hud;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.ui.SeasonalThemeManager;

/**
 * Reusable base class for all HUD widgets.
 *
 * Each widget has a unique name (module reference) and stores its own position,
 * scale, opacity and colors so it can be independently styled.
 */
public abstract class DraggableWidget {

    private final String name;

    // Position & style
    protected int x, y;
    protected float scale;
    protected float opacity;
    protected boolean enabled;

    // Color override
    protected int color;
    protected int bgColor;
    protected boolean customColor;

    // Drag state
    private boolean dragging = false;
    private int dragOffsetX;
    private int dragOffsetY;

    /**
     * Opacity starts at fully opaque, and the color starts unset as white (-1) with no
     * custom-color flag.
     */
    protected DraggableWidget(String name, int defaultX, int defaultY, float defaultScale, boolean enabled) {
        this.name = name;
        this.x = defaultX;
        this.y = defaultY;
        this.scale = defaultScale;
        this.opacity = 1.0f;
        this.enabled = enabled;
        // -1 sets every bit, so the value text renders white unless a color is chosen.
        this.color = -1;
        // Only the low 24 bits are used. The alpha comes from opacity at draw time.
        this.bgColor = 0x22222A;
        this.customColor = false;
    }

    public abstract void render(class_332 context, float tickDelta);

    public abstract int getWidth();

    public abstract int getHeight();

    // ---- Interaction ----

    public boolean mousePressed(double mouseX, double mouseY) {
        if (isHovered(mouseX, mouseY)) {
            dragging = true;
            // Storing the grab offset keeps the same point of the widget under the cursor while
            // dragging. Fractions are truncated to whole pixels.
            dragOffsetX = (int) (mouseX - x);
            dragOffsetY = (int) (mouseY - y);
            return true;
        }
        return false;
    }

    public void mouseReleased() {
        dragging = false;
    }

    public void mouseDragged(double mouseX, double mouseY) {
        if (dragging) {
            x = (int) (mouseX - dragOffsetX);
            y = (int) (mouseY - dragOffsetY);
        }
    }

    /**
     * The width and height are scaled but the origin is not, and all edges count as inside.
     */
    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + getWidth() * scale &&
               mouseY >= y && mouseY <= y + getHeight() * scale;
    }

    // ---- Accessors ----
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public float getScale() { return scale; }
    /**
     * Unlike opacity, scale is not clamped.
     */
    public void setScale(float scale) { this.scale = scale; }
    public float getOpacity() { return opacity; }
    /**
     * Clamped to 0..1 so the alpha derived as 255 * opacity stays within one byte.
     */
    public void setOpacity(float opacity) { this.opacity = Math.max(0f, Math.min(1f, opacity)); }

    // The linked module's state takes precedence over the local flag
    public boolean isEnabled() { 
        // The module is looked up by this widget's name, so the local flag and setEnabled only
        // matter when no module has that name or the client is not yet initialised.
        if (BelladexClient.getInstance() != null && BelladexClient.getInstance().getModuleManager() != null) {
            AbstractModule mod = BelladexClient.getInstance().getModuleManager().getModule(name);
            if (mod != null) return mod.isEnabled();
        }
        return enabled; 
    }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; this.customColor = true; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public boolean hasCustomColor() { return customColor; }
    public void setCustomColor(boolean customColor) { this.customColor = customColor; }
    public String getName() { return name; }
    public boolean isDragging() { return dragging; }

    // ---- Shared Helpers ----

    /**
     * Renders the rounded widget background, with an accent bar when a non-white custom color is set.
     */
    protected void drawDarkBackground(class_332 context, int width, int height) {
        // Truncates, so opacity 0.5 gives alpha 127.
        int alpha = (int)(255 * opacity);
        int cOuter = (alpha << 24) | 0x15151D; // Dark very desaturated violet border
        int cInner = (alpha << 24) | (bgColor & 0x00FFFFFF);
        
        // Draw outer border
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, width, height, 4, cOuter);
        // Draw inner fill
        SeasonalThemeManager.fillRoundedRect(context, 1, 1, width - 2, height - 2, 3, cInner);

        // A white color, including the default -1, draws no accent bar even when customColor is
        // set.
        if (customColor && (color & 0x00FFFFFF) != 0x00FFFFFF) {
            int accent = (alpha << 24) | (color & 0x00FFFFFF);
            // The bar covers x 1 to 3, inside the 1px border.
            SeasonalThemeManager.fillRoundedRect(context, 1, 1, 3, height - 2, 2, accent);
        }
    }

    /**
     * Generic two-part stat widget: icon + title + value.
     */
    protected void drawSimpleWidget(class_332 context, String title, String value, class_1792 icon) {
        // Drawing starts at the local origin (0, 0) and uses the unscaled width and height.
        int w = getWidth();
        int h = getHeight();
        drawDarkBackground(context, w, h);

        class_327 tr = class_310.method_1551().field_1772;
        
        // Draw icon (if any)
        if (icon != null) {
            // Item icons are 16px tall, so h = 20 places the icon at y = 2.
            context.method_51427(new class_1799(icon), 4, (h - 16) / 2);
        }
        
        int textAlpha = (int)(255 * opacity);
        int titleCol = (textAlpha << 24) | 0xAAAAAA;
        // The alpha bits of color are discarded and replaced by the opacity alpha.
        int valCol = (textAlpha << 24) | (color & 0xFFFFFF);

        // Title
        context.method_25303(tr, title, icon == null ? (customColor ? 9 : 8) : 25, (h - 8) / 2, titleCol);

        // Value right-aligned
        int vw = tr.method_1727(value);
        // Right-aligns with a 5px margin: w = 80 and vw = 20 give x = 55.
        context.method_25303(tr, value, w - vw - 5, (h - 8) / 2, valCol);
    }
}
