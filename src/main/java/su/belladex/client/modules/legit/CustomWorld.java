/*
 * Declares a module that holds sky, fog and color-correction settings and exposes them to other
 * code through a static instance. The constructor registers each setting with addSetting and
 * records itself in INSTANCE. getFogColor packs the three fog sliders into one opaque ARGB int.
 * Nothing in this class reads skyMode, the density slider or the correction sliders.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * CustomWorld — настройка мира: эффект неба, туман и цветокоррекция.
 */
public class CustomWorld extends AbstractModule {

    // ─── Небо ─────────────────────────────────────────────────────────────────
    public final ModeSetting   skyMode    = new ModeSetting("Sky Effect",
        "Default",
        "Default", "Northern Lights", "Falling Stars", "Rainbow", "Blood Moon", "Storm Clouds");

    // ─── Туман ────────────────────────────────────────────────────────────────
    public final BooleanSetting customFog = new BooleanSetting("Custom Fog", false);
    public final SliderSetting   fogRed     = new SliderSetting("Fog R", 100f, 0f, 255f, 1f);
    public final SliderSetting   fogGreen   = new SliderSetting("Fog G", 150f, 0f, 255f, 1f);
    public final SliderSetting   fogBlue    = new SliderSetting("Fog B", 255f, 0f, 255f, 1f);
    public final SliderSetting   fogDensity = new SliderSetting("Fog Density", 0.5f, 0f, 2f, 0.05f);

    // ─── Цветокоррекция ──────────────────────────────────────────────────────
    public final BooleanSetting  colorCorrection = new BooleanSetting("Color Correction", false);
    public final SliderSetting   saturation      = new SliderSetting("Saturation %", 100f, 0f, 200f, 5f);
    public final SliderSetting   contrast        = new SliderSetting("Contrast %", 100f, 50f, 200f, 5f);
    public final SliderSetting   brightness      = new SliderSetting("Brightness %", 100f, 50f, 200f, 5f);

    /**
     * Written on each construction, so getInstance returns null until a CustomWorld is built and
     * the most recently built one afterwards.
     */
    private static CustomWorld INSTANCE;

    public CustomWorld() {
        super("CustomWorld", "Customize sky, fog, and color correction", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(skyMode);
        addSetting(customFog);
        addSetting(fogRed); addSetting(fogGreen); addSetting(fogBlue); addSetting(fogDensity);
        addSetting(colorCorrection);
        addSetting(saturation); addSetting(contrast); addSetting(brightness);
    }

    public static CustomWorld getInstance() { return INSTANCE; }


    /** Цвет тумана ARGB. */
    public int getFogColor() {
        // Each slider value is truncated to int, so 100.9 becomes 100.
        int r = (int) fogRed.getValue();
        int g = (int) fogGreen.getValue();
        int b = (int) fogBlue.getValue();
        // Alpha is fixed at 0xFF, so the defaults 100, 150 and 255 give 0xFF6496FF. Each channel
        // fits in one byte only while its value stays within the declared 0-255 range.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }


}
