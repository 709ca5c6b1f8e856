/*
 * Holds no logic of its own. The static isActive lets other code ask whether the most recently
 * constructed instance is enabled without holding a reference to it.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class LavaVision extends AbstractModule {
    public static LavaVision INSTANCE;

    public LavaVision() {
        super("LavaVision", "Removes lava fog so you can see clearly", ModuleCategory.VISUAL, false);
        INSTANCE = this;
    }

    /**
     * Returns false until an instance has been constructed.
     */
    public static boolean isActive() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }
}
