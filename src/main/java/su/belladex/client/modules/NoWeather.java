package su.belladex.client.modules;

/**
 * Declares a VISUAL-category module with a name, description and a true flag; it holds no
 * behaviour of its own.
 */
public class NoWeather extends AbstractModule {

    public NoWeather() {
        super("NoWeather", "Disables rain and snow rendering and sounds", ModuleCategory.VISUAL, true);
    }
}
