/*
 * Holds a glint color setting (default 0xFF00A2FF) and a speed slider from 0.1 to 5 for other code
 * to read through the static INSTANCE; the class draws nothing itself.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * EnchantGlow — кастомный цвет свечения зачарованных предметов.
 */
public class EnchantGlow extends AbstractModule {

    /**
     * Public and reassigned on every construction; it is null until the first one.
     */
    public static EnchantGlow INSTANCE;

    public final ColorSetting  glintColor = new ColorSetting("Glint Color", 0xFF00A2FF);
    public final SliderSetting glintSpeed = new SliderSetting("Speed", 1f, 0.1f, 5f, 0.1f);

    public EnchantGlow() {
        super("EnchantGlow", "Custom color for enchantment glint on items", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(glintColor);
        addSetting(glintSpeed);
    }

    public static EnchantGlow getInstance() { return INSTANCE; }


}
