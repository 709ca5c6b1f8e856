/*
 * Forces the value returned by class_765's static method_23284 to 1.0 for every class_2874 and
 * light level while the Fullbright module is enabled. Otherwise the original calculation runs.
 */
package su.belladex.client.mixins;

import net.minecraft.class_2874;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.Fullbright;

@Mixin(class_765.class)
public class LightmapTextureManagerMixin {

    @Inject(method = "method_23284", at = @At("HEAD"), cancellable = true)
    private static void onGetBrightness(class_2874 type, int lightLevel, CallbackInfoReturnable<Float> cir) {
        Fullbright module = BelladexClient.getInstance().getModuleManager().getModule(Fullbright.class);
        if (module != null && module.isEnabled()) {
            // Setting a return value on a cancellable callback ends the method at once, so neither
            // argument affects the result.
            cir.setReturnValue(1.0f);
        }
    }
}
