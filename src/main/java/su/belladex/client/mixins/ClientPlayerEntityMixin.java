/*
 * At the start of each method_5773 call, sets field_6235 on this player to 0 while NoHurtCam is
 * active and its noHurtColor setting is on.
 */
package su.belladex.client.mixins;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.modules.legit.NoHurtCam;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // Running at HEAD clears the value before the original method body runs.
        if (NoHurtCam.isActive() && NoHurtCam.INSTANCE.noHurtColor.getValue()) {
            // Reset hurt time to 0 so the player doesn't appear red
            ((class_746) (Object) this).field_6235 = 0;
        }
    }
}
