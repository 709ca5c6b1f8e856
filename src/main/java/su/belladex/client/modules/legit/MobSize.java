/*
 * Adds a scale slider ranging 0.1 to 3.0 in 0.1 steps, default 1.0.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class MobSize extends AbstractModule {

    /**
     * Static, so every instance shares this one setting and it can be read without a module
     * reference.
     */
    public static final SliderSetting sizeMultiplier = new SliderSetting("Scale", 1.0f, 0.1f, 3.0f, 0.1f);

    public MobSize() {
        super("MobSize", "Changes visual size of mobs (client-side)", ModuleCategory.COSMETICS, false);
        addSetting(sizeMultiplier);
    }
}
