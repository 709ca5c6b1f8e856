// Stand-in for the game's entity hitbox debug renderer (class_12155).
package net.minecraft;

public class class_12155 {
    public void method_23109(double cameraX, double cameraY, double cameraZ, class_12021 dataStore, class_4604 frustum, float tickDelta) {
    }
}
