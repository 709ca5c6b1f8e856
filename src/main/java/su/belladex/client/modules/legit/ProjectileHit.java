/*
 * Holds the projectile-hit effect settings: an effect mode, a colour, a size from 0.3 to 3.0, and
 * a particle count from 1 to 25. A static instance reference gives access to them without a module
 * reference.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

public class ProjectileHit extends AbstractModule {
    public final ModeSetting effect = new ModeSetting("Effect", "Impact", "Impact", "Glass Break", "Blood Splash", "Cones", "Stars");
    public final ColorSetting color = new ColorSetting("Color", 0xFFFF3232);
    public final SliderSetting size = new SliderSetting("Size", 1.0f, 0.3f, 3.0f, 0.1f);
    public final SliderSetting count = new SliderSetting("Count", 8, 1, 25, 1);

    private static ProjectileHit INSTANCE;

    public ProjectileHit() {
        super("ProjectileHit", "Custom visual effects on arrow hit", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(effect);
        addSetting(color);
        addSetting(size);
        addSetting(count);
    }

    public static ProjectileHit getInstance() {
        return INSTANCE;
    }

    public int getColor() {
        // ORing in 0xFF000000 makes the top byte 0xFF whatever alpha the colour held; 0x00FF3232
        // becomes 0xFFFF3232.
        return 0xFF000000 | color.getColor();
    }
}
