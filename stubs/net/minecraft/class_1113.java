// Stand-in for the game's SoundInstance (class_1113).
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    /** The volume the sound system plays this sound at. */
    float method_4781();

    /** Whether the sound system starts this sound even at volume 0. */
    default boolean method_4785() {
        return false;
    }
}
