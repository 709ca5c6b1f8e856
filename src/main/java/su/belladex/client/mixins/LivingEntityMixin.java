/*
 * Replaces the integer returned by method_6028, but only for the client's own player entity while
 * ViewModel is enabled. It recomputes a base value and divides it by the swingSpeed setting. Other
 * entities, a missing or disabled module, or a speed of 0.05 or less leave the original result.
 */
package su.belladex.client.mixins;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.modules.legit.ViewModel;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "method_6028", at = @At("HEAD"), cancellable = true)
    private void onGetHandSwingDuration(CallbackInfoReturnable<Integer> cir) {
        class_310 client = class_310.method_1551();
        if (client != null && (Object)this == client.field_1724) {
            ViewModel vm = ViewModel.getInstance();
            if (vm != null && vm.isEnabled()) {
                float speed = vm.swingSpeed.getValue();
                // Requiring more than 0.05 keeps the division away from zero; a speed of 0.06
                // already gives 6 / 0.06 = 100.
                if (speed > 0.05f) {
                    class_1309 self = (class_1309)(Object)this;
                    // Starts from 6 and adjusts for one status effect. field_5917 subtracts one
                    // plus its amplifier, and field_5901 adds twice that. Because of the else,
                    // field_5917 wins when both are present.
                    int base = 6;
                    if (self.method_6059(class_1294.field_5917)) {
                        base -= (1 + self.method_6112(class_1294.field_5917).method_5578());
                    } else if (self.method_6059(class_1294.field_5901)) {
                        base += (1 + self.method_6112(class_1294.field_5901).method_5578()) * 2;
                    }
                    // Rounded, then clamped to at least 1. Base 6 gives 3 at speed 2.0, 12 at
                    // speed 0.5 and round(0.6) = 1 at speed 10. A base pushed negative by a high
                    // amplifier also ends at 1.
                    int duration = Math.max(1, Math.round(base / speed));
                    cir.setReturnValue(duration);
                }
            }
        }
    }
}
