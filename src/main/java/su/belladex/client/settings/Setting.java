package su.belladex.client.settings;

/**
 * Base of every module setting; the name is the key ConfigManager saves it under.
 */
public abstract class Setting {
    private final String name;

    protected Setting(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
