/*
 * Declares a Visual module that adds no settings and no behaviour of its own here.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class CustomChat extends AbstractModule {
    public CustomChat() {
        super("CustomChat", "Makes chat background transparent and adds animations", ModuleCategory.VISUAL, false);
    }
}
