// Stand-in for the game's ParticleTypes (class_2398).
package net.minecraft;

public class class_2398 {
    public static final class_2394
        field_11201 = t(),
        field_11204 = t(),
        field_11205 = t(),
        field_11207 = t(),
        field_11208 = t(),
        field_11209 = t(),
        field_11214 = t(),
        field_11220 = t(),
        field_11221 = t(),
        field_11237 = t(),
        field_11240 = t(),
        field_11246 = t(),
        field_11248 = t(),
        field_11249 = t(),
        field_11251 = t(),
        field_17430 = t(),
        field_22246 = t(),
        field_23114 = t(),
        field_28013 = t(),
        field_28479 = t(),
        field_43379 = t();

    private static class_2394 t() { return new class_2394() {}; }
}
