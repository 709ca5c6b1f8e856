/*
 * Declares a HUD-category module with only a name and description; it holds no drawing logic
 * itself.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class ArmorStatus extends AbstractModule {

    public ArmorStatus() {
        super("ArmorStatus", "Shows armor durability on HUD", ModuleCategory.HUD, false);
    }

}
