package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * ButtonStyles — кастомизация стилей кнопок во всех меню клиента.
 *
 * Тема по умолчанию: синяя (следует стандартной теме CustomTheme).
 * Пользователь может задать собственный акцентный цвет через [CustomColor].
 *
 * Если CustomColor отключён, используется глобальный CustomTheme.getThemeColor().
 */
public class ButtonStyles extends AbstractModule {

    /**
     * Holds the most recently constructed instance and is null before one is built.
     */
    private static ButtonStyles INSTANCE;

    public final ModeSetting style = new ModeSetting(
            "Style",
            "Modern Glow",
            "Modern Glow",
            "Glassmorphism",
            "Cyber Neon",
            "Minimal Flat",
            "Retro Pixel",
            "Seasonal"
    );

    /** Использовать кастомный цвет вместо цвета темы клиента */
    public final BooleanSetting customColor = new BooleanSetting("Custom Color", false);

    /** Кастомный акцентный цвет (только активен при customColor=true) */
    public final ColorSetting accentColor = new ColorSetting("Accent Color", 0xFF00A2FF);

    /** Скругление углов */
    public final SliderSetting roundness = new SliderSetting("Roundness", 6.0f, 0.0f, 12.0f, 1.0f);

    /** Показывать тень под текстом */
    public final BooleanSetting textShadow = new BooleanSetting("Text Shadow", true);

    public ButtonStyles() {
        super("ButtonStyles", "Customizes the visual appearance and theme of all buttons", ModuleCategory.VISUAL, false);

        INSTANCE = this;

        addSetting(style);
        addSetting(customColor);
        addSetting(accentColor);
        addSetting(roundness);
        addSetting(textShadow);
    }

    public static ButtonStyles getInstance() {
        return INSTANCE;
    }

    /**
     * Возвращает итоговый цвет акцента:
     * - если customColor включён → кастомный цвет
     * - иначе → текущая тема клиента (CustomTheme.getThemeColor())
     */
    public int getEffectiveAccentColor() {
        if (customColor.getValue()) {
            return accentColor.getColor();
        }
        // Следуем теме клиента
        CustomTheme theme = CustomTheme.getInstance();
        // The fallback matches the default of accentColor.
        return theme != null ? theme.getThemeColor() : 0xFF00A2FF; // синий по умолчанию
    }
}
