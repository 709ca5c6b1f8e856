package net.minecraft;

// Stand-in for the game's Selectable (class_6379).
public interface class_6379 {
}
