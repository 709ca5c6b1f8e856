/*
 * A settings-free module whose constructor only passes its name, description, VISUAL category and
 * false to AbstractModule.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class HideTotem extends AbstractModule {

    public HideTotem() {
        super("HideTotem", "Hides the Totem of Undying in the off-hand", ModuleCategory.VISUAL, false);
    }
}
