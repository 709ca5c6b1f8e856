// Stand-in for the game's LightmapTextureManager (class_765).
package net.minecraft;

public class class_765 {
    public static float method_23284(class_2874 type, int lightLevel) {
        return lightLevel / 15.0f;
    }
}
