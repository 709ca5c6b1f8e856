package su.belladex.client.modules;

import java.util.ArrayList;
import java.util.List;

import su.belladex.client.settings.KeybindSetting;
import su.belladex.client.settings.Setting;

/**
 * Base of every module. The constructor only stores the start state and calls no hook, because
 * subclass fields are not set yet. The keybind is a setting, so ConfigManager saves and restores
 * it with the others.
 */
public abstract class AbstractModule {
    private final String name;
    private final String description;
    private final ModuleCategory category;
    private boolean enabled;
    private boolean keyPressed;
    private final List<Setting> settings = new ArrayList<>();
    private final KeybindSetting keybind = new KeybindSetting("Keybind", -1);

    protected AbstractModule(String name, String description, ModuleCategory category, boolean enabled) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.enabled = enabled;
        addSetting(keybind);
    }

    public String getName()             { return name; }
    public String getDescription()      { return description; }
    public ModuleCategory getCategory() { return category; }
    public boolean isEnabled()          { return enabled; }

    /**
     * Hooks run only on a real change, after the state is flipped, so a hook that switches the
     * module back (ShaderModule) sees the new state and its own call ends the chain.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    protected void onEnable() {}

    protected void onDisable() {}

    public int getKeybind()                { return keybind.getKey(); }
    public void setKeybind(int key)        { keybind.setKey(key); }
    public boolean wasKeyPressed()         { return keyPressed; }
    public void setKeyPressed(boolean p)   { keyPressed = p; }

    protected void addSetting(Setting setting) {
        settings.add(setting);
    }

    public List<Setting> getSettings() {
        return settings;
    }
}
