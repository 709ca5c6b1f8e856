/*
 * Smooths the field of view returned by method_3196 toward a zoom value while the Zoom module is
 * enabled. Each call moves skovCurrentFov 7% of the remaining distance toward the target, which is
 * the config's zoomFov while zooming and the original value otherwise. Once zoom-out comes within
 * 1 of the original, the field snaps to it and Zoom.finishZoomOut is called. While the module is
 * disabled the field tracks the original value, so enabling starts from the current FOV.
 */
package su.belladex.client.mixins;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.Zoom;

@Mixin(class_757.class)
public class FovMixin {
    /**
     * State carried between calls on this instance; 70 is only a starting value and is overwritten
     * by the first call.
     */
    @Unique
    private float skovCurrentFov = 70.0F;

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        if (BelladexClient.getInstance() == null) return;
        
        Zoom zoomModule = BelladexClient.getInstance().getModuleManager().getModule(Zoom.class);
        if (zoomModule != null && zoomModule.isEnabled()) {
            float original = cir.getReturnValueF();
            float targetFov = Zoom.isZooming() ? BelladexClient.getInstance().getConfigManager().getConfig().zoomFov : original;
                
            // Линейное плавное интерполирование для задержки масштабирования
            float lerpSpeed = 0.07f;
            // Example: current 70, target 30 gives 70 + (−40 × 0.07) = 67.2, then 67.2 + (−37.2 ×
            // 0.07) ≈ 64.6. The step is per call, not per unit of time.
            skovCurrentFov += (targetFov - skovCurrentFov) * lerpSpeed;

            // Когда масштаб полностью убран, возвращаемся к ванильному FOV и завершаем отдаление
            if (!Zoom.isZooming() && Math.abs(skovCurrentFov - original) < 1.0f) {
                skovCurrentFov = original;
                Zoom.finishZoomOut();
            }
            
            cir.setReturnValue(skovCurrentFov);
        } else {
            // Сбрасываем FOV для плавности
            skovCurrentFov = cir.getReturnValueF();
        }
    }
}
