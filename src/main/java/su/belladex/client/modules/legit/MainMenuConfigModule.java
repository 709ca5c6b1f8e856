/*
 * Keeps the main-menu background and particle settings in step with VisualsConfig. The constructor
 * copies the saved config into the settings before registering them, then enables the module.
 * Enabling or disabling writes the current setting values back through updateConfig and saves the
 * config.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.config.VisualsConfig;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

public class MainMenuConfigModule extends AbstractModule {
    public final BooleanSetting customBg = new BooleanSetting("Custom Background", true);
    public final SliderSetting particleAmount = new SliderSetting("Particle Amount", 100.0f, 0.0f, 500.0f, 10.0f);
    public final SliderSetting particleSpeed = new SliderSetting("Particle Speed", 1.0f, 0.1f, 5.0f, 0.1f);
    public final SliderSetting particleSize = new SliderSetting("Particle Size", 1.0f, 0.1f, 5.0f, 0.1f);

    public MainMenuConfigModule() {
        super("MainMenu", "Main Menu Background and Particles", ModuleCategory.SETTINGS, false);

        // Loading before addSetting means the settings start from the saved values rather than
        // their declared defaults.
        su.belladex.client.config.VisualsConfig conf = su.belladex.client.config.VisualsConfig.getInstance();
        customBg.setValue(conf.customMainMenuBackground);
        // The config stores the amount as an int, so it is widened to float for the slider.
        particleAmount.setValue((float) conf.particleAmount);
        particleSpeed.setValue(conf.particleSpeed);
        particleSize.setValue(conf.particleSize);

        addSetting(customBg);
        addSetting(particleAmount);
        addSetting(particleSpeed);
        addSetting(particleSize);

        this.setEnabled(true);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Edited settings are written back only when updateConfig runs, which here happens on each
        // enable and each disable.
        updateConfig();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        updateConfig();
    }

    public void updateConfig() {
        su.belladex.client.config.VisualsConfig conf = su.belladex.client.config.VisualsConfig.getInstance();
        conf.customMainMenuBackground = customBg.getValue();
        // Casting truncates toward zero; a slider value of 99.9 is saved as 99.
        conf.particleAmount = (int) particleAmount.getValue();
        conf.particleSpeed = particleSpeed.getValue();
        conf.particleSize = particleSize.getValue();
        su.belladex.client.config.VisualsConfig.save();
    }
}
