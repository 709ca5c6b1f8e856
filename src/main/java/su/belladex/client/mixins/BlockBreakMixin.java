/*
 * Reports each successful method_2899 call to MiningTracker, passing the registry id string of the
 * block that stood at the given position. The HEAD hook reads the block state from the client
 * world before the original method runs and stores it in brokenState. The RETURN hook uses that
 * state only if the call returned true.
 */
package su.belladex.client.mixins;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.mining.MiningTracker;

@Mixin(class_636.class)
public class BlockBreakMixin {

    /**
     * The broken block's state, read before the break replaces it.
     */
    @Unique
    private class_2680 brokenState;

    @Inject(method = "method_2899", at = @At("HEAD"))
    private void onBreakBlockHead(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        brokenState = mc.field_1687 != null ? mc.field_1687.method_8320(pos) : null;
    }

    @Inject(method = "method_2899", at = @At("RETURN"))
    private void onBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // A false result means nothing was broken, so nothing is counted even though brokenState
        // was already read.
        if (!cir.getReturnValue()) return;

        if (MiningTracker.getInstance() == null) return;

        if (brokenState == null) return;

        String blockId = class_7923.field_41175.method_10221(brokenState.method_26204()).toString();

        MiningTracker.getInstance().onBlockBroken(blockId);
    }
}
