/*
 * Named on/off value that starts at the given default; setValue stores whatever it is given,
 * without checks.
 */
package su.belladex.client.settings;

public class BooleanSetting extends Setting {
    private boolean value;

    public BooleanSetting(String name, boolean defaultValue) {
        super(name);
        this.value = defaultValue;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
