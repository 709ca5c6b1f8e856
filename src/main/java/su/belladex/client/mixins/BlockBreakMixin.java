package su.belladex.client.mixins;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.mining.MiningTracker;

@Mixin(class_636.class)
public class BlockBreakMixin {

    /**
     * Runs after the original method has finished, so the state below is read after that call.
     */
    @Inject(method = "method_2899", at = @At("RETURN"))
    private void onBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Only a break reported as successful is counted.
        if (!cir.getReturnValue()) return;

        if (MiningTracker.getInstance() == null) return;

        class_310 mc = class_310.method_1551();
        // With no world loaded there is no state to look up, so the break goes untracked.
        if (mc.field_1687 == null) return;

        class_2680 state = mc.field_1687.method_8320(pos);
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();

        MiningTracker.getInstance().onBlockBroken(blockId);
    }
}
