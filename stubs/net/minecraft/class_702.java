// Stand-in for the game's ParticleManager (class_702); particles are not drawn.
package net.minecraft;

public class class_702 {
    public void method_3061(class_1297 entity, class_2394 parameters) {
    }
}
