/*
 * Exposes fog start, end, color and a custom-color switch as settings, with a public static
 * INSTANCE set by the constructor for other code to read.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

public class CustomFog extends AbstractModule {
    public static CustomFog INSTANCE;
    
    /**
     * Start ranges 0 to 256 and end 10 to 512, both in whole-unit steps; each is set independently
     * of the other.
     */
    public final SliderSetting fogStart = new SliderSetting("Fog Start", 20f, 0f, 256f, 1f);
    public final SliderSetting fogEnd = new SliderSetting("Fog End", 80f, 10f, 512f, 1f);
    public final ColorSetting color = new ColorSetting("Fog Color", 0xFFAEC6CF);
    public final BooleanSetting customColor = new BooleanSetting("Custom Color", false);

    public CustomFog() {
        super("CustomFog", "Customize fog start, end and color", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(fogStart);
        addSetting(fogEnd);
        addSetting(customColor);
        addSetting(color);
    }

    public static CustomFog getInstance() {
        return INSTANCE;
    }
}
