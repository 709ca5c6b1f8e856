/*
 * Once the TNT renderer has drawn an entity, this hook labels it with the seconds left on its fuse
 * whenever the TNTTimer module is enabled. It reads the fuse ticks from the render state, converts
 * them to seconds and picks a colour by threshold. It then pushes the matrix stack, lifts the
 * label, turns it to face the camera and scales it down before drawing through the client's
 * immediate vertex-consumer provider. The final pop leaves the caller's matrix stack as it found
 * it.
 */
package su.belladex.client.mixins;

import net.minecraft.class_10075;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_956;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.TNTTimer;

@Mixin(class_956.class)
public class TntEntityRendererMixin {

    @Inject(method = "method_4135(Lnet/minecraft/class_10075;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V", at = @At("RETURN"))
    private void onRender(class_10075 state, class_4587 matrices, class_11659 orderedRenderCommandQueue, class_12075 cameraRenderState, CallbackInfo ci) {
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) {
            return;
        }

        TNTTimer tntTimer = BelladexClient.getInstance().getModuleManager().getModule(TNTTimer.class);
        if (tntTimer != null && tntTimer.isEnabled()) {
            // At 20 ticks per second, 30 ticks gives 1.50, which is orange; under 20 ticks is red,
            // and 40 or more stays green.
            float time = state.field_53596 / 20.0f;
            // String.format uses the default locale, so the decimal separator follows the system
            // settings.
            String timeText = String.format("%.2f", time);
            int color = 0xFF00FF00; // Green
            if (time < 1.0f)
                color = 0xFFFF0000; // Red
            else if (time < 2.0f)
                color = 0xFFFFAA00; // Orange

            class_310 client = class_310.method_1551();
            class_327 textRenderer = client.field_1772;

            matrices.method_22903();
            matrices.method_46416(0, 1.5f, 0);
            matrices.method_22907(client.field_1773.method_19418().method_23767());
            // The negative Y scale flips the text upright, because text coordinates grow downward,
            // and 0.025 shrinks pixel units to world size.
            matrices.method_22905(0.025f, -0.025f, 0.025f);

            Matrix4f matrix4f = matrices.method_23760().method_23761();
            // The width is halved with integer division before the float conversion, so a 25 px
            // label starts at -12.
            float x = -textRenderer.method_1727(timeText) / 2;

            // Use VertexConsumerProvider for text
            class_4597.class_4598 vertexConsumers = client
                    .method_22940().method_23000();

            // Drawn with a translucent black background (0x40000000) behind the text.
            textRenderer.method_27521(
                    timeText, x, 0, color, false, matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0x40000000, 255);

            matrices.method_22909();
        }
    }
}
