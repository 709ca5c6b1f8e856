/*
 * Keeps one chosen string from a list of options, which cycle steps through in order and wraps at
 * the end.
 */
package su.belladex.client.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mode setting — cycle through a list of string options
 */
public class ModeSetting extends Setting {
    private final List<String> modes;
    private String currentMode;
    
    public ModeSetting(String name, String defaultMode, String... modes) {
        super(name);
        this.modes = new ArrayList<>(Arrays.asList(modes));
        this.currentMode = defaultMode;
        // A default that is not among the given modes is appended to the list. The list is
        // therefore never empty, and currentMode always starts as a member.
        if (!this.modes.contains(defaultMode)) {
            this.modes.add(defaultMode);
        }
    }
    
    public String getValue() {
        return currentMode;
    }
    
    public void setValue(String mode) {
        // Unknown names are ignored and leave the current mode unchanged.
        if (modes.contains(mode)) {
            this.currentMode = mode;
        }
    }
    
    /**
     * Cycle to the next mode
     */
    public void cycle() {
        int index = modes.indexOf(currentMode);
        // With modes A, B, C, A goes to B and C wraps to A. An index of -1 would also land on the
        // first mode.
        if (index >= 0 && index < modes.size() - 1) {
            currentMode = modes.get(index + 1);
        } else {
            currentMode = modes.get(0);
        }
    }
    
    public List<String> getModes() {
        // Returns the backing list itself, so changes made through it affect cycle and setValue.
        return modes;
    }
}
