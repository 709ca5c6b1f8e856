// Stand-in for the game's TntEntityRenderer (class_956).
package net.minecraft;

public class class_956 {
    public void method_4135(class_10075 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
    }
}
