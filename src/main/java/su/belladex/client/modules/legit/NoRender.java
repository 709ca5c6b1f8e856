/*
 * Groups four hide toggles under one module that is itself off by default. Fire, totems and
 * pumpkin start on, and armor stands start off.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class NoRender extends AbstractModule {

    public final BooleanSetting fire = new BooleanSetting("Fire", true);
    public final BooleanSetting totems = new BooleanSetting("Totems", true);
    public final BooleanSetting pumpkin = new BooleanSetting("Pumpkin", true);
    public final BooleanSetting armorStands = new BooleanSetting("ArmorStands", false);

    public NoRender() {
        super("NoRender", "Hides various elements from rendering", ModuleCategory.VISUAL, false);
        addSetting(fire);
        addSetting(totems);
        addSetting(pumpkin);
        addSetting(armorStands);
    }
}
