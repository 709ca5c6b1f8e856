// Stand-in for the game's InGameHud (class_329).
package net.minecraft;

public class class_329 {
    private final class_338 chatHud = new class_338();

    public class_329(class_310 client) {
    }

    public class_338 method_1743() {
        return chatHud;
    }

    private void method_1736(class_332 context, class_9779 tickCounter) {
    }

    private void method_1759(class_332 context, class_9779 tickCounter) {
        context.method_52706(class_10799.field_56883, class_2960.method_60655("minecraft", "hud/hotbar_selection"), 0, 0, 24, 23);
    }

    private void method_1757(class_332 context, class_266 objective) {
    }
}
