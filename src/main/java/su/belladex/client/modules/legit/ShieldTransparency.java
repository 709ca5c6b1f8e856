/*
 * Holds one opacity setting for the shield, exposed through a static instance that the constructor
 * assigns.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class ShieldTransparency extends AbstractModule {

    public static ShieldTransparency INSTANCE;

    /**
     * Opacity starts at 0.4 and moves from 0.0 to 1.0 in steps of 0.05.
     */
    public final SliderSetting opacity = new SliderSetting("Opacity", 0.4f, 0.0f, 1.0f, 0.05f);

    public ShieldTransparency() {
        super("ShieldTransparency", "Makes the shield semi-transparent", ModuleCategory.VISUAL, false);
        // The last constructed instance wins, and getInstance returns null before any
        // construction.
        INSTANCE = this;
        addSetting(opacity);
    }

    public static ShieldTransparency getInstance() {
        return INSTANCE;
    }
}
