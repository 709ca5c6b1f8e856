package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

/**
 * TNT Timer Module
 * Shows the time until TNT explodes.
 */
public class TNTTimer extends AbstractModule {

    /**
     * Registers only a name, description and category. This class adds no settings or tick
     * handler.
     */
    public TNTTimer() {
        super(
            "TNTTimer",
            "Shows time until TNT explodes",
            ModuleCategory.TWEAKS,
            false
        );
    }
}
