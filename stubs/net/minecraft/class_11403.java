// Stand-in for the game's WaterFogModifier (class_11403).
package net.minecraft;

public class class_11403 {
    public void method_42591(class_7285 fogData, class_4184 camera, class_638 world, float viewDistance, class_9779 tickCounter) {
    }
}
