/*
 * While LavaVision is active, method_19334 reports field_27888 wherever it would have reported
 * field_27885.
 */
package su.belladex.client.mixins;

import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.modules.legit.LavaVision;

@Mixin(class_4184.class)
public class CameraMixin {
    @Inject(method = "method_19334", at = @At("RETURN"), cancellable = true)
    private void onGetSubmersionTypeReturn(CallbackInfoReturnable<class_5636> cir) {
        // Optимизация: вернет сразу если не активно
        if (!LavaVision.isActive()) return;

        // The swap happens at RETURN, after the original computation, so every other result passes
        // through unchanged.
        if (cir.getReturnValue() == class_5636.field_27885) {
            cir.setReturnValue(class_5636.field_27888);
        }
    }
}
