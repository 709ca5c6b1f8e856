// Stand-in for the game's SpriteDimensions (class_7771).
package net.minecraft;

public class class_7771 {
}
