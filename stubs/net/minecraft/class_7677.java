// Stand-in for the game's resource metadata (class_7677).
package net.minecraft;

public class class_7677 {
    public static class class_11554<T> {
    }
}
