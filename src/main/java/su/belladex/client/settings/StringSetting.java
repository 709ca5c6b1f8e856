/*
 * Stores editable text with its default, a typing flag and a cursor position that is clamped into
 * 0..length on every read and write.
 */
package su.belladex.client.settings;

public class StringSetting extends Setting {
    private String value;
    private final String defaultValue;
    private boolean typing = false;
    private int cursorPos = 0;

    public StringSetting(String name, String defaultValue) {
        super(name);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.cursorPos = (defaultValue != null) ? defaultValue.length() : 0;
    }

    public String getValue() {
        // Null, which is possible after construction or reset with a null default, reads as an
        // empty string.
        return value != null ? value : "";
    }

    public void setValue(String value) {
        this.value = value != null ? value : "";
        // Pulls the cursor back when the new text is shorter, e.g. cursor 8 with the new value
        // "abc" becomes 3.
        if (this.cursorPos > this.value.length()) this.cursorPos = this.value.length();
    }

    public int getCursorPos() {
        return Math.min(Math.max(0, cursorPos), getValue().length());
    }

    public void setCursorPos(int pos) {
        this.cursorPos = Math.min(Math.max(0, pos), getValue().length());
    }

    public void reset() {
        this.value = defaultValue;
        this.cursorPos = (defaultValue != null) ? defaultValue.length() : 0;
    }

    public boolean isTyping() { return typing; }
    public void setTyping(boolean typing) { 
        this.typing = typing; 
        // Starting to type puts the cursor at the end of the current text; stopping leaves it
        // where it was.
        if (typing) cursorPos = getValue().length();
    }
}
