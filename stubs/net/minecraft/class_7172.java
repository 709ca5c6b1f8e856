// Stand-in for the game's SimpleOption (class_7172): a key, a value and a change callback.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public class class_7172<T> {
    private final String key;
    private final Consumer<T> changeCallback;
    private T value;

    /**
     * The tooltip, the value text and the callbacks are ignored.
     */
    public class_7172(String key, Function<T, Object> tooltipFactory, BiFunction<class_2561, T, class_2561> valueTextGetter,
                      Object callbacks, T defaultValue, Consumer<T> changeCallback) {
        this.key = key;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    public static <T> Function<T, Object> method_42399() {
        return value -> null;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T value) {
        // The value is stored without the validation the game does through its callbacks.
        if (!value.equals(this.value)) {
            this.value = value;
            changeCallback.accept(value);
        }
    }

    public enum class_7177 {
        field_37875
    }
}
