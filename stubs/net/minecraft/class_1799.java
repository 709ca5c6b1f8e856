// Stand-in for the game's ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return count; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_7963() { return item.method_7841() > 0; }
    public int method_7936() { return item.method_7841(); }
    public int method_7919() { return damage; }
    /**
     * Gives the translation key itself as literal text, so its string is for example
     * "item.minecraft.bow" rather than the translated name the game shows.
     */
    public class_2561 method_7964() { return class_2561.method_43470(item.method_7876()); }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }
}
