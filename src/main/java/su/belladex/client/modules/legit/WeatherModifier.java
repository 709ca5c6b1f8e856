/*
 * Declares a VISUAL module with its name, description and a false flag. It holds no settings,
 * state or behavior of its own.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

/**
 * Weather Modifier Module
 * Disables rain and snow locally.
 */
public class WeatherModifier extends AbstractModule {

    public WeatherModifier() {
        super(
            "WeatherModifier",
            "Disables rain and snow locally",
            ModuleCategory.VISUAL,
            false
        );
    }
}
