/*
 * After the world render method returns, this hook builds a fresh matrix stack rotated by the
 * inverse of the camera's rotation. It passes the camera and tick counter to the waypoints module
 * when that module is enabled. The same values, plus the matrix stack, then go to the cosmetics
 * renderer, which is called on every frame that passes the null check.
 */
package su.belladex.client.mixins;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_761;
import net.minecraft.class_9779;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.world.CosmeticsRenderer;

@Mixin(class_761.class)
public class WorldRendererMixin {

    @Inject(method = "method_22710", at = @At("RETURN"))
    private void onRenderEnd(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Either value can be null before a game renderer or tick counter exists, and then nothing
        // is drawn.
        if (client.field_1773 == null || client.method_61966() == null)
            return;

        class_4184 camera = client.field_1773.method_19418();
        class_9779 tickCounter = client.method_61966();

        // Create an empty matrix and apply the inverse camera rotation
        class_4587 matrices = new class_4587();
        // The camera quaternion is copied before being conjugated, which for a unit rotation is
        // its inverse, so the camera's own rotation stays unchanged.
        matrices.method_22907(new Quaternionf(camera.method_23767()).conjugate());

        if (WaypointsModule.INSTANCE != null && WaypointsModule.INSTANCE.isEnabled()) {
            // Waypoints get only the camera and tick counter, not the prepared matrix stack.
            WaypointsModule.INSTANCE.onRenderWorld(camera, tickCounter);
        }

        CosmeticsRenderer.getInstance().render(camera, tickCounter, matrices);
    }

}
