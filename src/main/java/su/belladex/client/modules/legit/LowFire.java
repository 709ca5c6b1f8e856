/*
 * Toggle with no settings or logic; only its enabled state carries meaning.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class LowFire extends AbstractModule {
    public LowFire() {
        super("LowFire", "Lowers the fire overlay on screen", ModuleCategory.VISUAL, false);
    }
}
