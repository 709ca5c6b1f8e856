/*
 * When the ClearWater module is enabled, this hook writes 1000 and 1024 into the four distance
 * fields of fogData. It then cancels the water fog method, which keeps those values in place of
 * its own. Otherwise the original method runs unchanged.
 */
package su.belladex.client.mixins;

import net.minecraft.class_11403;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_7285;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.ClearWater;

@Mixin(class_11403.class)
public class WaterFogModifierMixin {

    @Inject(method = "method_42591", at = @At("HEAD"), cancellable = true)
    private void onApplyStartEnd(class_7285 fogData, class_4184 camera, class_638 world, float tickDelta, class_9779 tickCounter, CallbackInfo ci) {
        // Returns early while the client or its module manager is not yet available.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        
        ClearWater clearWater = BelladexClient.getInstance().getModuleManager().getModule(ClearWater.class);
        if (clearWater != null && clearWater.isEnabled()) {
            // Two fields get 1000 and two get 1024, so the fog range is pushed far beyond its
            // usual distance under water.
            fogData.field_60582 = 1000f;
            fogData.field_60584 = 1024f;
            fogData.field_60583 = 1000f;
            fogData.field_60585 = 1024f;
            ci.cancel();
        }
    }
}
