/*
 * Holds settings only: five toggles that start on, and a swing-speed slider from 0.5 to 2.0 in 0.1
 * steps with a default of 1.0. The module starts disabled, and this class has no logic that reads
 * any of them.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

public class OldAnimations extends AbstractModule {
    public final BooleanSetting oldBlockHit = new BooleanSetting("1.8 Blockhit", true);
    public final BooleanSetting oldBow = new BooleanSetting("1.8 Bow", true);
    public final BooleanSetting oldRod = new BooleanSetting("1.8 Rod", true);
    public final BooleanSetting oldEating = new BooleanSetting("1.8 Eating", true);
    public final BooleanSetting oldDamage = new BooleanSetting("1.8 Damage (Red)", true);
    public final SliderSetting swingSpeed = new SliderSetting("Swing Speed", 1.0f, 0.5f, 2.0f, 0.1f);

    public OldAnimations() {
        super("OldAnimations", "Returns 1.8 style combat animations.", ModuleCategory.VISUAL, false);
        addSetting(oldBlockHit);
        addSetting(oldBow);
        addSetting(oldRod);
        addSetting(oldEating);
        addSetting(oldDamage);
        addSetting(swingSpeed);
    }
}
