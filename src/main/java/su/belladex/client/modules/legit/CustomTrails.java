/*
 * Defines trail settings (color, length, width and a self-only switch) with no behaviour of its
 * own here.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

public class CustomTrails extends AbstractModule {
    
    public final ColorSetting color = new ColorSetting("Color", 0xFF00A2FF);
    /**
     * Length runs 5 to 100 in whole steps; width runs 1 to 5 in half steps.
     */
    public final SliderSetting length = new SliderSetting("Length", 30f, 5f, 100f, 1f);
    public final SliderSetting trailWidth = new SliderSetting("Width", 2f, 1f, 5f, 0.5f);
    public final BooleanSetting selfOnly = new BooleanSetting("Self Only", false);

    public CustomTrails() {
        super("CustomTrails", "Draws smooth GL-line trails behind players", ModuleCategory.COSMETICS, false);
        addSetting(color);
        addSetting(length);
        addSetting(trailWidth);
        addSetting(selfOnly);
    }
}
