// Stand-in for the game's TextureResourceMetadata (class_1084).
package net.minecraft;

public class class_1084 {
}
