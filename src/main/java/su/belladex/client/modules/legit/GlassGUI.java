/*
 * Stores a background color and an opacity slider and merges them into one ARGB value for other
 * code, which reaches the module through getInstance or the null-safe isActive.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * GlassGUI — "Стеклянный" стиль для всех игровых GUI.
 */
public class GlassGUI extends AbstractModule {

    private static GlassGUI instance;

    public final ColorSetting  bgColor   = new ColorSetting("Background Color", 0xFF101014);
    public final SliderSetting bgOpacity = new SliderSetting("Opacity", 0.66f, 0f, 1f, 0.05f);

    public GlassGUI() {
        super("GlassGUI", "Makes all game menus transparent and modern", ModuleCategory.VISUAL, false);
        instance = this;
        addSetting(bgColor);
        addSetting(bgOpacity);
    }

    public static GlassGUI getInstance() { return instance; }
    /**
     * Returns false both before any GlassGUI is built and while the module is off.
     */
    public static boolean isActive()      { return instance != null && instance.isEnabled(); }


    /** Итоговый цвет фона — ARGB, учитывает прозрачность. */
    public int getBackgroundColor() {
        int color   = bgColor.getColor();
        int rgb     = color & 0x00FFFFFF;
        // Opacity replaces the color's own alpha: 0.66 gives (int)168.3 = 168, so the default
        // 0xFF101014 becomes 0xA8101014.
        int a       = (int)(bgOpacity.getValue() * 255);
        return (a << 24) | rgb;
    }
}
