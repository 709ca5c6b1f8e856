// Stand-in for the game's Item (class_1792).
package net.minecraft;

public class class_1792 {
    private final String path;
    private final int maxDamage;

    public class_1792(String path, int maxDamage) {
        this.path = path;
        this.maxDamage = maxDamage;
    }

    public String method_7876() { return "item.minecraft." + path; }
    public int method_7841() { return maxDamage; }
    public class_1799 method_7854() { return new class_1799(this); }
}
