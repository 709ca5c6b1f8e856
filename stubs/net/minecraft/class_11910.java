// Stand-in for the game's MouseInput record (class_11910): button and modifiers.
package net.minecraft;

public record class_11910(int comp_4801, int comp_4802) {
}
