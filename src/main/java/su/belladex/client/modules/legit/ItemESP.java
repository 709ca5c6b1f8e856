/*
 * Holds a single glow radius slider, from 0.5 to 5 in steps of 0.5 with a default of 2, and has no
 * logic; other code reads glowRadius from the registered module.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class ItemESP extends AbstractModule {

    public final SliderSetting glowRadius = new SliderSetting("Glow Radius", 2.0f, 0.5f, 5.0f, 0.5f);

    public ItemESP() {
        super("ItemESP", "Adds a glowing effect to dropped items", ModuleCategory.VISUAL, false);
        addSetting(glowRadius);
    }
}
