// Stand-in for the game's KeyBinding (class_304): a named key with a pressed state.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final int defaultKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int defaultKey) {
        this.translationKey = translationKey;
        this.defaultKey = defaultKey;
        ALL.add(this);
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** wasPressed: one press taken from those counted since the last call. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** setKeyPressed: every binding bound to this key (GLFW key code, or mouse button 0-7) follows it. */
    public static void method_1416(int key, boolean pressed) {
        for (class_304 b : ALL) if (b.defaultKey == key) b.method_23481(pressed);
    }

    /** onKeyPressed: counts a press on every binding bound to this key. */
    public static void method_1420(int key) {
        for (class_304 b : ALL) if (b.defaultKey == key) b.timesPressed++;
    }
}
