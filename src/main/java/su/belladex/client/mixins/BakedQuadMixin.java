/*
 * When an identifier reached from this instance through comp_3724().method_45851().method_45816()
 * has a method_12832 string containing nether_portal, comp_3722 returns 0 and method_3360 returns
 * true. Both hooks inject at HEAD, so setting a return value skips the original body. Any other
 * identifier leaves both methods unchanged.
 */
package su.belladex.client.mixins;

import net.minecraft.class_2960;
import net.minecraft.class_777;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_777.class)
public class BakedQuadMixin {

    @Inject(method = "comp_3722", at = @At("HEAD"), cancellable = true)
    private void hookTintIndex(CallbackInfoReturnable<Integer> cir) {
        class_777 quad = (class_777) (Object) this;
        // A null at either step of the chain lets the original method run untouched.
        if (quad.comp_3724() == null || quad.comp_3724().method_45851() == null) return;

        class_2960 id = quad.comp_3724().method_45851().method_45816();
        if (id != null && id.method_12832().contains("nether_portal")) {
            cir.setReturnValue(0); // Force tint index 0
        }
    }

    @Inject(method = "method_3360", at = @At("HEAD"), cancellable = true)
    private void hookHasTint(CallbackInfoReturnable<Boolean> cir) {
        class_777 quad = (class_777) (Object) this;
        if (quad.comp_3724() == null || quad.comp_3724().method_45851() == null) return;

        class_2960 id = quad.comp_3724().method_45851().method_45816();
        if (id != null && id.method_12832().contains("nether_portal")) {
            cir.setReturnValue(true);
        }
    }
}
