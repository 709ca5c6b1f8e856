/*
 * Holds settings for ambient particles around the player: type, color, density, speed, size and
 * radius. The constructor registers them and publishes the instance for getInstance.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * WorldParticles — ambient environmental particles that float in the world
 * around the player (fireflies, cubes, meteors).
 */
public class WorldParticles extends AbstractModule {

    /**
     * "Fireflies" is the default, and seven types are selectable.
     */
    public final ModeSetting    particleType = new ModeSetting("Type",
            "Fireflies", "Fireflies", "Cubes", "Meteors", "Petals", "Butterflies", "Snow Dust", "Embers");
    /**
     * The default 0xFFDD00 has no alpha byte. Unlike the other modules here, this class has no
     * getColor that adds one.
     */
    public final ColorSetting   color        = new ColorSetting("Color", 0xFFDD00);
    /**
     * Density runs from 1 to 100 and defaults to 20.
     */
    public final SliderSetting  density      = new SliderSetting("Density", 20, 1, 100, 1);
    public final SliderSetting  speed        = new SliderSetting("Speed", 0.5f, 0.1f, 3.0f, 0.1f);
    public final SliderSetting  size         = new SliderSetting("Size", 1.0f, 0.2f, 3.0f, 0.1f);
    /**
     * Radius runs from 5 to 64 in whole steps and defaults to 32.
     */
    public final SliderSetting  radius       = new SliderSetting("Radius", 32, 5, 64, 1);

    /**
     * Set in the constructor, so getInstance returns null until a WorldParticles exists.
     */
    private static WorldParticles INSTANCE;

    public WorldParticles() {
        super("WorldParticles", "Ambient background particles in the world", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(particleType);
        addSetting(color);
        addSetting(density);
        addSetting(speed);
        addSetting(size);
        addSetting(radius);
    }

    public static WorldParticles getInstance() { return INSTANCE; }
}
