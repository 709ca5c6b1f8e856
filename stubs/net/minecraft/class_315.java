// Stand-in for the game's GameOptions (class_315): the key bindings and options the mod reads.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87);
    public final class_304 field_1832 = new class_304("key.sneak", 340);
    public final class_304 field_1886 = new class_304("key.attack", 0);
    public final class_304 field_1904 = new class_304("key.use", 1);
    public final class_304 field_1907 = new class_304("key.playerlist", 258);
    public boolean field_1842;
    public boolean field_1914;
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Double> gamma = doubleOption("options.gamma", 0.5);
    private final class_7172<Double> fovEffectScale = doubleOption("options.fovEffectScale", 1.0);

    private static class_7172<Double> doubleOption(String key, double defaultValue) {
        return new class_7172<>(key, class_7172.method_42399(), (text, value) -> class_2561.method_43473(),
                class_7172.class_7177.field_37875, defaultValue, value -> {});
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<Double> method_42454() {
        return fovEffectScale;
    }
}
