/*
 * Registers a Visual module that has no settings or behaviour of its own here.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class ClearWater extends AbstractModule {
    public ClearWater() {
        super("ClearWater", "Removes fog underwater", ModuleCategory.VISUAL, false);
    }
}
