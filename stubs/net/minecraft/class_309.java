// Stand-in for the game class class_309.
package net.minecraft;

public class class_309 {
}
