// Stand-in for the game's LightningEntityRenderState (class_10041).
package net.minecraft;

public class class_10041 {
}
