// Stand-in for the game's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    /**
     * Exact here; the game reads a sine lookup table.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
}
