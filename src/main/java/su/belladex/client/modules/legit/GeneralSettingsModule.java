/*
 * Mirrors one boolean setting into the client config's disconnectConfirmEnabled field and saves
 * it. The constructor copies the stored value into the setting, and updateConfig writes it back
 * each time the module is enabled or disabled.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class GeneralSettingsModule extends AbstractModule {

    public final BooleanSetting disconnectConfirm = new BooleanSetting("Disconnect Confirm", true);

    public GeneralSettingsModule() {
        super("GeneralSettings", "General Client Settings", ModuleCategory.SETTINGS, false);
        // Синхронизируем с текущим конфигом при инициализации
        disconnectConfirm.setValue(BelladexClient.getInstance()
                .getConfigManager().getConfig().disconnectConfirmEnabled);
        addSetting(disconnectConfirm);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // What gets saved is the setting's value, not whether the module is on, so toggling the
        // module only persists the current choice.
        updateConfig();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        updateConfig();
    }

    public void updateConfig() {
        ClientConfig conf = 
            BelladexClient.getInstance().getConfigManager().getConfig();
        // A null config skips both the write and the save.
        if (conf != null) {
            conf.disconnectConfirmEnabled = disconnectConfirm.getValue();
            BelladexClient.getInstance().getConfigManager().save();
        }
    }
}
