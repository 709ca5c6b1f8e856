// Stand-in for the game's LightningEntityRenderer (class_919).
package net.minecraft;

public class class_919 {
    public void method_4034(class_10041 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
    }
}
