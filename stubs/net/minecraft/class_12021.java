// Stand-in for the game's debug data store (class_12021).
package net.minecraft;

public class class_12021 {
}
