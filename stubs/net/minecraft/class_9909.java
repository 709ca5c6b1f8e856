// Stand-in for the game's FrameGraphBuilder (class_9909).
package net.minecraft;

public class class_9909 {
}
