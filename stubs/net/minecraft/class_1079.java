// Stand-in for the game's AnimationResourceMetadata (class_1079).
package net.minecraft;

public class class_1079 {
}
