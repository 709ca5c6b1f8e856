// Stand-in for the game's PlayerListHud (class_355).
package net.minecraft;

public class class_355 {
    public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
    }
}
