/*
 * Turns the color, opacity and pulse settings into one packed ARGB int through getGlowColor, which
 * the caller drives with a time value.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * Customize End Crystal glow color.
 */
public class CrystalColor extends AbstractModule {

    public final SliderSetting glowR = new SliderSetting("Glow R", 255f, 0f, 255f, 1f);
    public final SliderSetting glowG = new SliderSetting("Glow G", 0f, 0f, 255f, 1f);
    public final SliderSetting glowB = new SliderSetting("Glow B", 255f, 0f, 255f, 1f);
    public final SliderSetting alpha = new SliderSetting("Opacity", 200f, 50f, 255f, 5f);
    public final BooleanSetting pulse = new BooleanSetting("Pulse", true);
    public final SliderSetting pulseSpeed = new SliderSetting("Pulse Speed", 1.0f, 0.1f, 5.0f, 0.1f);

    private static CrystalColor INSTANCE;

    public CrystalColor() {
        super("CrystalColor", "Custom End Crystal glow color and pulse effect", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(glowR);
        addSetting(glowG);
        addSetting(glowB);
        addSetting(alpha);
        addSetting(pulse);
        addSetting(pulseSpeed);
    }

    public static CrystalColor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the current glow color as ARGB int.
     */
    public int getGlowColor(float time) {
        int r = (int) glowR.getValue();
        int g = (int) glowG.getValue();
        int b = (int) glowB.getValue();
        int a = (int) alpha.getValue();

        if (pulse.getValue()) {
            // Sine swings between -1 and 1, so the factor stays between 0.4 and 1.0; at opacity
            // 200 the alpha cycles between 80 and 200.
            float pulseFactor = (float) (Math.sin(time * pulseSpeed.getValue() * 2) * 0.3f + 0.7f);
            a = (int) (a * pulseFactor);
        }

        // Each channel is at most 255 by its slider range, so each fits its byte: 255, 0, 255 at
        // alpha 200 with pulse off packs to 0xC8FF00FF, which is negative as an int because alpha
        // sets the sign bit.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
