// Stand-in for the game's TntEntityRenderState (class_10075).
package net.minecraft;

public class class_10075 {
    public float field_53596;
}
