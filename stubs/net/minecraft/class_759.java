// Stand-in for the game's HeldItemRenderer (class_759).
package net.minecraft;

public class class_759 {
    // As the game does, one hand's item is drawn between a push and a pop of the stack; the
    // stand-in draws nothing in between.
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_11659 queue, int light) {
        matrices.method_22903();
        matrices.method_22909();
    }
}
