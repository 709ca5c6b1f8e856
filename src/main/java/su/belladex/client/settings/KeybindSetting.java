package su.belladex.client.settings;

/**
 * A GLFW key code; -1 means no key.
 */
public class KeybindSetting extends Setting {
    private int key;

    public KeybindSetting(String name, int key) {
        super(name);
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
