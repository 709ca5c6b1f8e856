/*
 * A settings-free VISUAL module whose constructor only passes its name, description and false to
 * AbstractModule.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class ItemPhysics extends AbstractModule {

    public ItemPhysics() {
        super("ItemPhysics", "Dropped items lay flat on the ground", ModuleCategory.VISUAL, false);
    }
}
