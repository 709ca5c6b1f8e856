// Stand-in for the game's OrderedRenderCommandQueue (class_11659).
package net.minecraft;

public interface class_11659 {
}
