// Stand-in for the game's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume;

    private class_1109(class_3414 sound, float volume) {
        this.sound = sound;
        this.volume = volume;
    }

    /**
     * The pitch is ignored in this stub, while the game's instance keeps it; the fixed volume of
     * 0.25 matches the game.
     */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, 0.25f);
    }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, volume);
    }

    @Override
    public float method_4781() {
        return volume;
    }

    @Override
    public class_2960 method_4775() {
        return sound.comp_3319();
    }
}
