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
        // The sidebar's background as the game fills it: the title row, then three score rows.
        int right = context.method_51421() - 1, top = context.method_51443() / 2 - 13;
        context.method_25294(right - 60, top - 10, right, top - 1, 0x66000000);
        context.method_25294(right - 60, top - 1, right, top + 27, 0x4C000000);
    }
}
