// Stand-in for the game's RenderLayer (class_1921).
package net.minecraft;

public class class_1921 {
}
