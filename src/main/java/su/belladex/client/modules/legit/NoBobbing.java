/*
 * Visual module that starts off and whose only setting is the keybind the base class adds.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class NoBobbing extends AbstractModule {

    public NoBobbing() {
        super("NoBobbing", "Disables view bobbing", ModuleCategory.VISUAL, false);
    }
}
