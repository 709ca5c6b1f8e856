package su.belladex.client.audio;

import net.minecraft.class_1101;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Looping sound whose field_5442 fades toward a target value by a fixed step per method_16896 call
 * instead of jumping.
 */
public class AmbientSoundLoop extends class_1101 {
    private float targetVolume = 0.0f;

    public AmbientSoundLoop(class_3414 sound, class_3419 category) {
        super(sound, category, class_5819.method_43047());
        this.field_5446 = true;
        this.field_5451 = 0;
        // Starts at 0 so a new loop fades in from silence.
        this.field_5442 = 0.0f;
        this.field_5441 = 1.0f;
        this.field_18936 = true;
    }

    /**
     * Moves field_5442 by 0.02 per call and clamps at the target, so a full 0 to 1 fade takes 50
     * calls.
     */
    @Override
    public void method_16896() {
        // Плавное изменение громкости (фейд)
        if (this.field_5442 < this.targetVolume) {
            this.field_5442 += 0.02f;
            if (this.field_5442 > this.targetVolume) this.field_5442 = this.targetVolume;
        } else if (this.field_5442 > this.targetVolume) {
            this.field_5442 -= 0.02f;
            if (this.field_5442 < this.targetVolume) this.field_5442 = this.targetVolume;
            // A loop faded out to silence is stopped, so it frees its channel.
            if (this.field_5442 <= 0.0f) this.method_24876();
        }
    }

    /**
     * The sound system skips a sound that starts at volume 0 unless it is marked always-play.
     */
    @Override
    public boolean method_4785() {
        return true;
    }

    public void setTargetVolume(float volume) {
        this.targetVolume = volume;
    }

    /**
     * Stops at once when already at or below zero; otherwise the loop fades out and then stops.
     */
    public void stopSound() {
        this.targetVolume = 0.0f;
        // Если уже тихо, останавливаем сразу
        if (this.field_5442 <= 0.0f) {
            this.method_24876();
        }
    }

    public void forceStop() {
        this.method_24876();
    }
}
