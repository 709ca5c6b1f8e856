/*
 * Replaces the fog colour returned by method_62185 while CustomWorld is enabled and its customFog
 * option is on. The hook runs at return, so the original colour is already computed and only its
 * RGB is swapped for the module's 0–255 values.
 */
package su.belladex.client.mixins;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomWorld;

/**
 * Mixin to change fog color
 */
@Mixin(class_758.class)
public class FogColorMixin {
    
    @Inject(method = "method_62185", at = @At("RETURN"), cancellable = true)
    private static void onGetFogColor(class_4184 camera, float tickProgress, class_638 world, int viewDistance, float skyDarkness, CallbackInfoReturnable<Vector4f> cir) {
        // If the client or manager is not ready, the vanilla colour is returned untouched.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        
        CustomWorld module = BelladexClient.getInstance().getModuleManager().getModule(CustomWorld.class);
        
        if (module != null && module.isEnabled()) {
            // Apply custom fog color, keeping the original alpha
            if (module.customFog.getValue()) {
                // Sliders are on a 0–255 scale; fogRed 255, fogGreen 128, fogBlue 0 become (1.0,
                // ≈0.502, 0.0).
                float r = module.fogRed.getValue() / 255f;
                float g = module.fogGreen.getValue() / 255f;
                float b = module.fogBlue.getValue() / 255f;
                cir.setReturnValue(new Vector4f(r, g, b, cir.getReturnValue().w()));
            }
        }
    }
}
