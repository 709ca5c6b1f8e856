// Stand-in for the game's SoundSystem (class_1140); it plays nothing.
package net.minecraft;

public class class_1140 {
    public class_11518 method_4854(class_1113 sound) {
        return null;
    }

    public void method_4852(class_1113 sound, int delay) {
    }

    public enum class_11518 {
    }
}
