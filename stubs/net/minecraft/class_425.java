// Stand-in for the game's SplashOverlay (class_425): follows a resource reload, then removes itself.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public class class_425 {
    private class_310 field_18217;
    private final class_4011 field_17767;
    private final Consumer<Optional<Throwable>> field_18218;
    private final boolean field_18219;
    private float field_17770;
    private long field_17771 = -1L;

    public class_425(class_310 client, class_4011 monitor, Consumer<Optional<Throwable>> exceptionHandler, boolean reloading) {
        this.field_18217 = client;
        this.field_17767 = monitor;
        this.field_18218 = exceptionHandler;
        this.field_18219 = reloading;
    }

    public static void method_18819(class_1060 textureManager) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_17770 = field_17767.method_18229();
        if (field_17771 == -1L && field_17767.method_18787()) {
            field_17771 = class_156.method_658();
            try {
                field_17767.method_18849();
                field_18218.accept(Optional.empty());
            } catch (Throwable t) {
                field_18218.accept(Optional.of(t));
            }
            // The overlay is removed at once; the game fades out first and draws progress, which
            // this stub never does.
            field_18217.method_18502(null);
        }
    }
}
