/*
 * Holds a particle mode (Heart, Smoke, Crit or Magic) and an amount slider from 1 to 50 in steps
 * of 1, reachable through getInstance; no particles are spawned here.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * HitParticles — кастомные частицы при попадании.
 */
public class HitParticles extends AbstractModule {

    public final ModeSetting   mode   = new ModeSetting("Particle", "Heart", 
        "Heart", "Smoke", "Crit", "Magic");
    public final SliderSetting amount = new SliderSetting("Amount", 10f, 1f, 50f, 1f);

    /**
     * Set by the constructor; it is null before the constructor runs.
     */
    private static HitParticles INSTANCE;

    public HitParticles() {
        super("HitParticles", "Spawns custom particles on hit", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(mode);
        addSetting(amount);
    }

    public static HitParticles getInstance() { return INSTANCE; }


}
