package net.minecraft;

// Stand-in for the game class class_309.
public class class_309 {
}
