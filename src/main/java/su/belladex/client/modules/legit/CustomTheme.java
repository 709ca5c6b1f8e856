/*
 * Holds the GUI accent color and button opacity, and switches itself on during construction.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

public class CustomTheme extends AbstractModule {
    public static CustomTheme INSTANCE;
    
    public final ColorSetting themeColor = new ColorSetting("Accent Color", 0xFF00A2FF);
    /**
     * Fraction from 0.2 to 1.0, so buttons can never be made fully transparent.
     */
    public final SliderSetting buttonOpacity = new SliderSetting("Button Opacity", 1.0f, 0.2f, 1.0f, 0.05f);

    public CustomTheme() {
        super("CustomTheme", "Change global GUI accent colors", ModuleCategory.SETTINGS, false);
        INSTANCE = this;
        addSetting(themeColor);
        addSetting(buttonOpacity);
        setEnabled(true);
    }

    public static CustomTheme getInstance() {
        return INSTANCE;
    }

    public int getThemeColor() {
        // Forces alpha to 255 while keeping RGB: a stored 0x8000A2FF comes back as 0xFF00A2FF, so
        // a translucent pick never reaches the accent.
        return themeColor.getColor() | 0xFF000000; // solid
    }
}
