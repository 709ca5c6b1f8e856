// Stand-in for the game's MovingSoundInstance (class_1101).
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    private final class_3414 sound;
    protected float field_5442 = 1.0f;
    protected float field_5441 = 1.0f;
    protected boolean field_5446;
    protected int field_5451;
    protected boolean field_18936;
    private boolean done;

    /**
     * The category and random are dropped here, while the game's sound instance keeps them.
     */
    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
    }

    @Override
    public class_2960 method_4775() {
        return sound.comp_3319();
    }

    @Override
    public float method_4781() {
        return field_5442;
    }

    public abstract void method_16896();

    public boolean method_4793() {
        return done;
    }

    protected final void method_24876() {
        done = true;
    }
}
