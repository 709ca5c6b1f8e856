package su.belladex.client.mixins;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.DynamicFOV;

@Mixin(class_315.class)
public class DynamicFOVMixin {

    /**
     * Instead of replacing the return, this writes 0.0 into the returned option object itself.
     * Nothing here restores the earlier value when the module is turned off.
     */
    @Inject(method = "method_42454", at = @At("RETURN"), cancellable = true)
    private void onGetFovEffectScale(CallbackInfoReturnable<net.minecraft.class_7172<Double>> cir) {
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;

        DynamicFOV dynamicFOV = BelladexClient.getInstance().getModuleManager().getModule(DynamicFOV.class);
        if (dynamicFOV != null && dynamicFOV.isEnabled()) {
            // Отключаем эффект FOV, выставляя его в 0
            net.minecraft.class_7172<Double> opt = cir.getReturnValue();
            if (opt != null) {
                opt.method_41748(0.0);
            }
        }
    }
}
