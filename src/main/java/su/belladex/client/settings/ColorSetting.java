/*
 * Holds a colour as a packed 0xRRGGBB int, along with a default to reset to. An optional callback
 * runs on every change made through setColor, reset or the per-channel setters. expanded is
 * separate view state that reset does not touch.
 */
package su.belladex.client.settings;

public class ColorSetting extends Setting {
    private int colorRGB;
    private final int defaultRGB;
    private boolean expanded = false;
    private Runnable onChange;

    public ColorSetting(String name, int defaultRGB) {
        super(name);
        this.colorRGB = defaultRGB;
        this.defaultRGB = defaultRGB;
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public int getColor() {
        return colorRGB;
    }

    public void setColor(int rgb) {
        this.colorRGB = rgb;
        if (onChange != null) onChange.run();
    }

    public void reset() {
        this.colorRGB = this.defaultRGB;
        if (onChange != null) onChange.run();
    }

    /**
     * Each channel is one byte of the packed value: red in bits 16-23, green in bits 8-15 and blue
     * in bits 0-7.
     */
    public int getRed() { return (colorRGB >> 16) & 0xFF; }
    public int getGreen() { return (colorRGB >> 8) & 0xFF; }
    public int getBlue() { return colorRGB & 0xFF; }

    /**
     * Clears one channel and ORs in the new value, e.g. setRed(0x12) on 0xAABBCC gives 0x12BBCC.
     * It goes through setColor, so onChange fires.
     */
    public void setRed(int r) { setColor((colorRGB & 0xFF00FFFF) | (r << 16)); }
    public void setGreen(int g) { setColor((colorRGB & 0xFFFF00FF) | (g << 8)); }
    public void setBlue(int b) { setColor((colorRGB & 0xFFFFFF00) | b); }

    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
