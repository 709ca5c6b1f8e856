// Stand-in for the game's EntityType (class_1299).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt");
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");

    private final String name;

    private class_1299(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
