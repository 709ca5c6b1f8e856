/*
 * Holds settings for animated particles drawn around a target: effect style, color, speed and
 * count. getColor adds full alpha to the chosen color.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * TargetParticles — красивые анимированные частицы вокруг цели.
 *
 * Поддерживаемые эффекты: Comets, Seals, Stars, Orbit, Trail.
 *
 * Цвет настраивается, скорость и количество также.
 */
public class TargetParticles extends AbstractModule {

    public final ModeSetting    effect  = new ModeSetting("Effect",
            "Comets", "Comets", "Seals", "Stars", "Orbit", "Trail");
    /**
     * The default 0xFF32C8 carries no alpha byte, and getColor supplies it.
     */
    public final ColorSetting   color   = new ColorSetting("Color", 0xFF32C8);
    public final SliderSetting  speed   = new SliderSetting("Speed", 1.0f, 0.2f, 5.0f, 0.1f);
    /**
     * Count ranges from 1 to 20 and defaults to 6. Speed ranges from 0.2 to 5.0 in steps of 0.1.
     */
    public final SliderSetting  count   = new SliderSetting("Count", 6, 1, 20, 1);

    public TargetParticles() {
        super("TargetParticles",
                "Beautiful particle effects around your target",
                ModuleCategory.VISUAL, false);
        addSetting(effect);
        addSetting(color);
        addSetting(speed);
        addSetting(count);
    }

    /**
     * For the default color, 0xFF000000 | 0xFF32C8 gives 0xFFFF32C8.
     */
    public int getColor() { return 0xFF000000 | color.getColor(); }
}
