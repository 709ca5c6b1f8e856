// Stand-in for the game's SoundSystem (class_1140): it keeps the sounds it plays and ticks the
// tickable ones each client tick, as the game does, but no audio comes out.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1140 {
    /** The sounds playing now. */
    public final List<class_1113> playing = new ArrayList<>();

    public class_11518 method_4854(class_1113 sound) {
        // As the game does, a sound at volume 0 is skipped unless it is marked always-play.
        if (sound.method_4781() > 0.0f || sound.method_4785()) playing.add(sound);
        return null;
    }

    public void method_4852(class_1113 sound, int delay) {
    }

    /** One client tick: tickable sounds tick; done ones stop, and plain ones have played out. */
    void hostTick() {
        for (class_1113 sound : playing) if (sound instanceof class_1101 t) t.method_16896();
        playing.removeIf(sound -> !(sound instanceof class_1101 t) || t.method_4793());
    }

    public enum class_11518 {
    }
}
