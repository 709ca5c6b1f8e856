// Stand-in for the game's FogData (class_7285).
package net.minecraft;

public class class_7285 {
    public float field_60582;
    public float field_60583;
    public float field_60584;
    public float field_60585;
}
