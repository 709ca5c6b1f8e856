/*
 * While Fullbright is enabled, the gamma option getter returns a separate static option whose
 * default is 100.0 instead of the user's option. The option has an empty text provider and a no-op
 * change callback, so nothing written through it affects other state.
 */
package su.belladex.client.mixins;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.Fullbright;

@Mixin(class_315.class)
public class GameOptionsMixin {

    /**
     * One static instance is shared by every class_315 object; it reuses the key "options.gamma"
     * but holds its own value.
     */
    private static final class_7172<Double> FULLBRIGHT_OPTION = new class_7172(
            "options.gamma",
            class_7172.method_42399(),
            (optionText, value) -> class_2561.method_43473(),
            class_7172.class_7177.field_37875,
            100.0,
            value -> {}
    );

    @Inject(method = "method_42473", at = @At("HEAD"), cancellable = true)
    private void onGetGamma(CallbackInfoReturnable<class_7172<Double>> cir) {
        // If the client or manager is not ready, the original option is returned.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        
        Fullbright module = BelladexClient.getInstance().getModuleManager().getModule(Fullbright.class);
        if (module != null && module.isEnabled()) {
            // Подменяем слайдер гаммы на наш неизменный слайдер, блокируя ваниль
            cir.setReturnValue(FULLBRIGHT_OPTION);
        }
    }
}
