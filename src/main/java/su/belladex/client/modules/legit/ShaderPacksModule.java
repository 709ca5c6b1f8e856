/*
 * Toggles shader packs on and off through ShaderPackManager and the game renderer's
 * post-processor. On enable it asks the manager singleton to refresh and then step to the next
 * pack. On disable it clears the post-processor through a renderer accessor.
 */
package su.belladex.client.modules.legit;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;
import su.belladex.client.mixins.accessors.IGameRendererAccessor;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.shaders.ShaderPackManager;

public class ShaderPacksModule extends AbstractModule {

    public ShaderPacksModule() {
        super("ShaderPacks",
                "Шейдер-паки из папки shaderpacks/",
                ModuleCategory.VISUAL, false);
        // F4 is only the starting binding; setKeybind installs it from the constructor, before any
        // user change.
        setKeybind(GLFW.GLFW_KEY_F4);
    }

    @Override
    public void onEnable() {
        // При включении модуля — применяем/обновляем шейдер
        try {
            // Each enable calls refresh first and then cycleNext on the same singleton, so every
            // switch-on steps the pack after a refresh.
            ShaderPackManager.getInstance().refresh();
            ShaderPackManager.getInstance().cycleNext();
        } catch (Exception e) {
            BelladexClient.LOGGER.error("[ShaderPacks] Failed to enable shader: {}", e.getMessage());
            // If refresh or cycleNext throws, the module is switched back off so its state does
            // not claim an active shader.
            setEnabled(false);
        }
    }

    @Override
    protected void onDisable() {
        // Очищаем active пост-пасс при выкл модуля
        try {
            ((IGameRendererAccessor) class_310.method_1551().field_1773).invokeClearPostProcessor();
        } catch (Exception ignored) {}
    }
}
