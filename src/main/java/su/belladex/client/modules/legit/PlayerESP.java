/*
 * Declares three display toggles, all on by default, under a module that starts disabled; this
 * class has no logic that reads them.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class PlayerESP extends AbstractModule {
    public final BooleanSetting showArmor = new BooleanSetting("Show Armor", true);
    public final BooleanSetting showHealth = new BooleanSetting("Show Health", true);
    public final BooleanSetting box = new BooleanSetting("2D Box", true);

    public PlayerESP() {
        super("PlayerESP", "Highlights players through walls", ModuleCategory.VISUAL, false);
        addSetting(showArmor);
        addSetting(showHealth);
        addSetting(box);
    }
}
