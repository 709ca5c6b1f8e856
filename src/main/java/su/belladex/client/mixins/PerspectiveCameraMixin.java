/*
 * While PerspectiveMod.active is set, overrides the first two float arguments of class_4184's
 * method_19325, taken here as yaw and pitch, with PerspectiveMod's stored camera angles. Those
 * static fields are shared with PerspectiveEntityMixin, which updates them from mouse movement.
 */
package su.belladex.client.mixins;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import su.belladex.client.modules.legit.PerspectiveMod;

@Mixin(class_4184.class)
public abstract class PerspectiveCameraMixin {

    @ModifyVariable(method = "method_19325", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float modifyYaw(float yaw) {
        if (PerspectiveMod.active) return PerspectiveMod.cameraYaw;
        return yaw;
    }

    @ModifyVariable(method = "method_19325", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    private float modifyPitch(float pitch) {
        if (PerspectiveMod.active) return PerspectiveMod.cameraPitch;
        return pitch;
    }
}
