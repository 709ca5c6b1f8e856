// Stand-in for the game's MutableText (class_5250): a string with a style.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    /**
     * The style is kept but never read back, unlike the game's getStyle.
     */
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) {
        this.content = content;
    }

    @Override
    public String getString() {
        return content;
    }

    public class_5250 method_54663(int color) {
        style = style.method_36139(color);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String toString() {
        return content;
    }
}
