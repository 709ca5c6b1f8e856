// Stand-in for the game's StatusEffects (class_1294).
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5917 = register("haste", "Haste", true);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", "Mining Fatigue", false);

    private static class_6880<class_1291> register(String path, String name, boolean beneficial) {
        return new class_6880.class_6883<>(new class_5321<>(class_2960.method_60655("minecraft", path)), new class_1291(name, beneficial));
    }
}
