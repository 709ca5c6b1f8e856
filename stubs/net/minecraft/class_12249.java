// Stand-in for the game's RenderLayers (class_12249).
package net.minecraft;

public final class class_12249 {
    private static final class_1921 LINES = new class_1921();
    private static final class_1921 DEBUG_QUADS = new class_1921();

    public static class_1921 method_76015() {
        return LINES;
    }

    public static class_1921 method_76023() {
        return DEBUG_QUADS;
    }
}
