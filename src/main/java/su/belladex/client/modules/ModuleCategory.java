package su.belladex.client.modules;

/**
 * Module groups; the order of the constants is the order of the ClickGUI tabs.
 */
public enum ModuleCategory {
    VISUAL("Visual"),
    TWEAKS("Tweaks"),
    COSMETICS("Cosmetics"),
    HUD("HUD"),
    MACROS("Macros"),
    BINDS("Binds"),
    SETTINGS("Settings");

    private final String displayName;

    ModuleCategory(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
