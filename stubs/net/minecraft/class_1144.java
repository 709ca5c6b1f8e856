// Stand-in for the game's SoundManager (class_1144); it hands sounds to a silent sound system.
package net.minecraft;

public class class_1144 {
    public final class_1140 soundSystem = new class_1140();

    public class_1140.class_11518 method_4873(class_1113 sound) {
        return soundSystem.method_4854(sound);
    }

    /** The client's tick of its sounds. */
    public void hostTick() {
        soundSystem.hostTick();
    }
}
