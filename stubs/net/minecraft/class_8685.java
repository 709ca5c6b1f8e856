package net.minecraft;

// Stand-in for the game's SkinTextures (class_8685).
public final class class_8685 {
}
