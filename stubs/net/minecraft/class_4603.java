// Stand-in for the game's InGameOverlayRenderer (class_4603).
package net.minecraft;

public class class_4603 {
    private static void method_23070(class_4587 matrices, class_4597 vertexConsumers) {
    }
}
