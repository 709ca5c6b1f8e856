// Stand-in for the game's HeldItemRenderer (class_759).
package net.minecraft;

public class class_759 {
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_11659 queue, int light) {
    }
}
