/*
 * Holds the settings for a trail effect behind the player: style, color, length, width and an
 * elytra-only switch. The constructor registers the settings and publishes the instance for
 * getInstance. getColor returns the color with full alpha.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * Slipstream — красивый след из блесток/частиц позади игрока
 * во время полёта на элитрах с фейерверком.
 *
 * Особенности:
 *  - Только на элитрах (если включён фильтр)
 *  - Несколько стилей следа
 *  - Настраиваемые цвет, длина, ширина
 */
public class Slipstream extends AbstractModule {

    /**
     * The first string, "Jet", is the default, and the remaining four are the selectable styles.
     */
    public final ModeSetting  trailMode  = new ModeSetting("Mode",
            "Jet", "Jet", "Glow", "Trail", "Smoke");
    public final ColorSetting color      = new ColorSetting("Color", 0xFF6496FF);
    /**
     * Length defaults to 20 and ranges from 5 to 80 in whole steps.
     */
    public final SliderSetting length    = new SliderSetting("Length", 20, 5, 80, 1);
    public final SliderSetting width     = new SliderSetting("Width", 2f, 1f, 10f, 0.5f);
    public final BooleanSetting onlyElytra = new BooleanSetting("Elytra Only", true);

    /**
     * Set in the constructor, so getInstance returns null until a Slipstream exists.
     */
    private static Slipstream INSTANCE;

    public Slipstream() {
        super("Slipstream",
                "Beautiful trail effect while flying with elytra + firework",
                ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(trailMode);
        addSetting(color);
        addSetting(length);
        addSetting(width);
        addSetting(onlyElytra);
    }

    public static Slipstream getInstance() { return INSTANCE; }

    /**
     * ORing with 0xFF000000 forces the alpha byte to 0xFF whatever color.getColor returns. For
     * example, 0x6496FF becomes 0xFF6496FF.
     */
    public int getColor() { return 0xFF000000 | color.getColor(); }
}
