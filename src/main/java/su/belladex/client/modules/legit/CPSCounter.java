/*
 * Declares a HUD-category module with only a name and description; it holds no counting or drawing
 * logic itself.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class CPSCounter extends AbstractModule {

    public CPSCounter() {
        super("CPSCounter", "Shows your Clicks Per Second on HUD", ModuleCategory.HUD, false);
    }

}
