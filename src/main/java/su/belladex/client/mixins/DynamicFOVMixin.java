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
     * A single shared option fixed at 0.0, so the user's own option keeps its value.
     */
    private static final net.minecraft.class_7172<Double> NO_FOV_EFFECT_OPTION = new net.minecraft.class_7172(
            "options.fovEffectScale",
            net.minecraft.class_7172.method_42399(),
            (optionText, value) -> net.minecraft.class_2561.method_43473(),
            net.minecraft.class_7172.class_7177.field_37875,
            0.0,
            value -> {}
    );

    /**
     * While the module is on, callers get the option above in place of the returned one.
     */
    @Inject(method = "method_42454", at = @At("RETURN"), cancellable = true)
    private void onGetFovEffectScale(CallbackInfoReturnable<net.minecraft.class_7172<Double>> cir) {
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;

        DynamicFOV dynamicFOV = BelladexClient.getInstance().getModuleManager().getModule(DynamicFOV.class);
        if (dynamicFOV != null && dynamicFOV.isEnabled()) {
            // Отключаем эффект FOV, выставляя его в 0
            if (cir.getReturnValue() != null) {
                cir.setReturnValue(NO_FOV_EFFECT_OPTION);
            }
        }
    }
}
