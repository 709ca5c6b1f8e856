/*
 * Holds the color, radius and height settings of a COSMETICS module and registers them in that
 * order; it does no drawing itself, so whatever renders the ring must read these public fields.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * ChinaHat — рисует сплошное кольцо над головой игрока.
 */
public class ChinaHat extends AbstractModule {

    public final ColorSetting color = new ColorSetting("Color", 0xFF8A2BE2);
    public final SliderSetting radius = new SliderSetting("Radius", 0.6f, 0.2f, 1.5f, 0.1f);
    public final SliderSetting heightOffset = new SliderSetting("Height", 0.0f, -0.5f, 0.5f, 0.05f);

    public ChinaHat() {
        super("ChinaHat", "Renders a solid ring above your head", ModuleCategory.COSMETICS, false);

        addSetting(color);
        addSetting(radius);
        addSetting(heightOffset);
    }
}
