// Stand-in for the game's ResourceReload (class_4011).
package net.minecraft;

public interface class_4011 {
    float method_18229();

    boolean method_18787();

    void method_18849();
}
