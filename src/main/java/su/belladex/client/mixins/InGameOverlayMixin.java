/*
 * Suppresses what class_4603's static method_23070 draws while the NoFire module is enabled, by
 * cancelling that method at its head. If the client instance or module manager is not ready, or
 * the module is absent or off, the method runs as usual.
 */
package su.belladex.client.mixins;

import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.render.NoFire;

@Mixin(class_4603.class)
public class InGameOverlayMixin {

    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void onRenderFireOverlay(CallbackInfo ci) {
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        NoFire noFire = BelladexClient.getInstance().getModuleManager().getModule(NoFire.class);
        if (noFire != null && noFire.isEnabled()) {
            ci.cancel();
        }
    }
}
