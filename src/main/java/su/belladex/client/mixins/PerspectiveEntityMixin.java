/*
 * While PerspectiveMod.active is set, mouse look input for the client's own player goes into
 * PerspectiveMod's static camera angles instead of turning the entity. PerspectiveCameraMixin then
 * aims the camera with those angles while the player keeps its own facing.
 */
package su.belladex.client.mixins;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.PerspectiveMod;

@Mixin(class_1297.class)
public class PerspectiveEntityMixin {

    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void onChangeLookDirection(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        if ((class_1297)(Object)this == class_310.method_1551().field_1724) {
            if (PerspectiveMod.active) {
                PerspectiveMod mod = BelladexClient.getInstance().getModuleManager().getModule(PerspectiveMod.class);
                boolean invertY = mod != null && mod.invertY.getValue();

                // Cursor deltas are scaled by 0.15, so a delta of 20 turns 3 degrees; invertY
                // flips only the pitch sign.
                float pitchDelta = (float) cursorDeltaY * (invertY ? -0.15f : 0.15f);
                float yawDelta = (float) cursorDeltaX * 0.15f;

                PerspectiveMod.cameraPitch += pitchDelta;
                PerspectiveMod.cameraYaw += yawDelta;
                // Pitch is clamped to -90 to 90 so the view cannot roll over the top; yaw is left
                // unbounded and can grow past 360.
                PerspectiveMod.cameraPitch = class_3532.method_15363(PerspectiveMod.cameraPitch, -90.0f, 90.0f);
                // Cancelling stops this input from rotating the entity itself.
                ci.cancel();
            }
        }
    }
}
