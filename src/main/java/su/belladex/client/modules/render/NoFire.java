package su.belladex.client.modules.render;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

/**
 * NoFire - Removes the fire overlay from the screen
 */
public class NoFire extends AbstractModule {
    
    public NoFire() {
        super("NoFire", "Hides the fire overlay on the screen", ModuleCategory.VISUAL, false);
    }
}
