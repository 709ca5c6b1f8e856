// Stand-in for the game's KeyBinding (class_304): a named key with a pressed state.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int defaultKey;
    private boolean pressed;

    public class_304(String translationKey, int defaultKey) {
        this.translationKey = translationKey;
        this.defaultKey = defaultKey;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
