// Stand-in for the game's Scoreboard (class_269).
package net.minecraft;

public class class_269 {
}
