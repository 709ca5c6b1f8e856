/*
 * A settings-free TWEAKS module whose constructor only passes its name, description and false to
 * AbstractModule.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class ImprovedTorchPlacement extends AbstractModule {

    public ImprovedTorchPlacement() {
        super("ImprovedTorchPlacement", "Allows placing torches on more surfaces", ModuleCategory.TWEAKS, false);
    }
}
