/*
 * Acts as a one-shot button: enabling it schedules, through method_63588, opening a
 * ShaderSelectScreen built with the current field_1755, then switches the module straight back
 * off.
 */
package su.belladex.client.modules.extras;

import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.ui.ShaderSelectScreen;

public class ShaderModule extends AbstractModule {

    public ShaderModule() {
        super("Shaders", "Меню выбора шейдеров (Iris)", ModuleCategory.TWEAKS, false);
    }

    @Override
    public void onEnable() {
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.method_63588(() -> client.method_1507(new ShaderSelectScreen(client.field_1755)));
        }
        // Turning off at once lets the next enable open the screen again.
        setEnabled(false);
    }

    @Override
    public void onDisable() {
    }
}
