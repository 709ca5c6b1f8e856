/*
 * Holds hitbox display settings: which entities to include, whether to draw an eye line and a head
 * box, two colors, line width and opacity. There is no static instance, so readers need a
 * reference to the registered module, and the class draws nothing itself.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

public class HitboxModule extends AbstractModule {

    public final BooleanSetting  selfHitbox    = new BooleanSetting("Self Hitbox", false);
    public final BooleanSetting  showOnlyPlayers = new BooleanSetting("Only Players", false);
    public final BooleanSetting  showEyeLine   = new BooleanSetting("Show Eye Line", true);
    public final BooleanSetting  showHead      = new BooleanSetting("Show Head Box", false);
    public final ColorSetting    boxColor      = new ColorSetting("Box Color", 0xFFFFFFFF);
    public final ColorSetting    eyeLineColor  = new ColorSetting("Eye Line Color", 0xFFFF0000);
    public final SliderSetting   lineWidth     = new SliderSetting("Line Width", 2.0f, 1.0f, 5.0f, 0.5f);
    /**
     * Opacity starts at 0.1, not 0, so this slider cannot make a shown box fully transparent.
     */
    public final SliderSetting   opacity       = new SliderSetting("Opacity", 0.4f, 0.1f, 1.0f, 0.1f);

    public HitboxModule() {
        super("Custom Hitbox", "Customizable entity hitboxes with colors", ModuleCategory.VISUAL, false);
        addSetting(selfHitbox);
        addSetting(showOnlyPlayers);
        addSetting(showEyeLine);
        addSetting(showHead);
        addSetting(boxColor);
        addSetting(eyeLineColor);
        addSetting(lineWidth);
        addSetting(opacity);
    }

    /**
     * Empty and without super calls, so toggling runs none of AbstractModule's onEnable or
     * onDisable code.
     */
    @Override protected void onEnable() {}
    @Override protected void onDisable() {}

}
