// Stand-in for the game's SkinTextures (class_8685).
package net.minecraft;

public final class class_8685 {
}
