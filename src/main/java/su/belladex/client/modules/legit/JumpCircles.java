/*
 * Holds settings for a circle effect: a color, a trigger mode of Jump, Land or Both, a radius from
 * 0.3 to 5, and a duration from 200 to 2000 in steps of 50. It has no static instance and no
 * drawing code, and it sits in the COSMETICS category rather than VISUAL.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * JUMP CIRCLES
 */
public class JumpCircles extends AbstractModule {

    public final ColorSetting  color    = new ColorSetting  ("Color",    0xFF8A2BE2);
    public final ModeSetting   trigger  = new ModeSetting   ("Trigger",  "Jump", "Jump", "Land", "Both");
    public final SliderSetting radius   = new SliderSetting ("Radius",   1.5f, 0.3f,  5f,    0.1f);
    public final SliderSetting duration = new SliderSetting ("Duration", 600f, 200f,  2000f, 50f);

    public JumpCircles() {
        super("JumpCircles", "Renders a glowing circle when you jump", ModuleCategory.COSMETICS, false);
        addSetting(color);
        addSetting(trigger);
        addSetting(radius);
        addSetting(duration);
    }
}
