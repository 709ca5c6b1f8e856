package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

/**
 * DynamicFOV — отключает изменения FOV при спринте и полёте.
 */
public class DynamicFOV extends AbstractModule {

    /**
     * No settings. The module carries only its enabled flag.
     */
    public DynamicFOV() {
        super("DynamicFOV", "Disables FOV changes when sprinting/flying", ModuleCategory.VISUAL, false);
    }

}
