/*
 * Adds a hurt-colour toggle and a static isActive. isActive is true only once an instance exists
 * and that instance is enabled.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class NoHurtCam extends AbstractModule {
    public static NoHurtCam INSTANCE;
    /**
     * Off by default and, unlike the other modules' settings, not final.
     */
    public BooleanSetting noHurtColor = new BooleanSetting("No Hurt Color", false);

    public NoHurtCam() {
        super("NoHurtCam", "Disables camera shake when taking damage", ModuleCategory.VISUAL, false);
        addSetting(noHurtColor);
        INSTANCE = this;
    }

    public static boolean isActive() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }
}
