// Stand-in for the game's Selectable (class_6379).
package net.minecraft;

public interface class_6379 {
}
