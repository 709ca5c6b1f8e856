/*
 * Adjusts rendering of each first-person hand in method_3228 from a single injection placed after
 * the first push of the matrices. In order: HideTotem may cancel rendering of a totem in one hand,
 * ViewModel applies translation, scale and optional rotations, and OldAnimations adds a swing
 * rotation for the main hand while player.method_6115() is true. Each step stacks on the ones
 * before it inside the same pushed state.
 */
package su.belladex.client.mixins;

import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.HideTotem;
import su.belladex.client.modules.legit.OldAnimations;
import su.belladex.client.modules.legit.ViewModel;

@Mixin(class_759.class)
public class HeldItemRendererMixin {
    
    /**
     * Runs right after vanilla's own push, so these transforms apply beneath vanilla's item
     * transforms and vanilla's pop undoes them before the other hand.
     */
    @Inject(method = "method_3228", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", ordinal = 0, shift = At.Shift.AFTER), cancellable = true)
    private void onRenderFirstPersonItem(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_11659 queue, int light, CallbackInfo ci) {
        // If the client is not ready, both hands render with no changes.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;

        HideTotem hideTotem = BelladexClient.getInstance().getModuleManager().getModule(HideTotem.class);
        if (hideTotem != null && hideTotem.isEnabled()) {
            // Only a totem in the off hand is hidden
            if (hand == class_1268.field_5810 && item.method_7909() == class_1802.field_8288) {
                // Cancelling skips rendering of that hand's item entirely, including every
                // transform below; vanilla's push is popped first.
                matrices.method_22909();
                ci.cancel();
                return;
            }
        }
        
        // Apply ViewModel transformations
        ViewModel viewModel = ViewModel.getInstance();
        if (viewModel != null && viewModel.isEnabled()) {
            // Only the X offset depends on which hand is drawn; scale and rotations are the same
            // for both hands.
            boolean isMain = hand == class_1268.field_5808;
            
            // Scale
            float scale = viewModel.scale.getValue();
            // The shield value replaces the base scale rather than multiplying it, while the
            // per-axis factors below still apply.
            if (item.method_7909() == class_1802.field_8255) { // Shield
                scale = viewModel.shieldScale.getValue();
            }
            
            // Position
            float px = isMain ? viewModel.posX.getValue() : -viewModel.posX.getValue();
            float py = viewModel.posY.getValue();
            float pz = viewModel.posZ.getValue();
            
            // Translation comes before scaling, so the offset is in unscaled units: with scale
            // 0.5, posX 0.2 still moves by 0.2, while the rotations below act on the scaled item.
            matrices.method_46416(px, py, pz);
            float sx = scale * viewModel.scaleX.getValue();
            float sy = scale * viewModel.scaleY.getValue();
            float sz = scale * viewModel.scaleZ.getValue();
            matrices.method_22905(sx, sy, sz);
            
            // Rotation
            if (viewModel.rotPitch.getValue() != 0.0f) {
                matrices.method_22907(class_7833.field_40714.rotationDegrees(viewModel.rotPitch.getValue()));
            }
            if (viewModel.rotYaw.getValue() != 0.0f) {
                matrices.method_22907(class_7833.field_40716.rotationDegrees(viewModel.rotYaw.getValue()));
            }
            if (viewModel.rotRoll.getValue() != 0.0f) {
                matrices.method_22907(class_7833.field_40718.rotationDegrees(viewModel.rotRoll.getValue()));
            }
        }

        OldAnimations anims = BelladexClient.getInstance().getModuleManager().getModule(OldAnimations.class);
        // Runs after the ViewModel transforms, so the old-style swing is applied inside the
        // already translated, scaled and rotated space.
        if (anims != null && anims.isEnabled()) {
            // Old Block Hit
            if (hand == class_1268.field_5808 && anims.oldBlockHit.getValue() && player.method_6115()) {
                // swingFactor scales the two rotations below; at a factor of 1 they reach −20 and
                // −40 degrees.
                float swingFactor = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float) Math.PI);
                // Simple old-style swing
                matrices.method_46416(-0.1f, 0.1f, 0.0f);
                matrices.method_22907(class_7833.field_40718.rotationDegrees(swingFactor * -20.0f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(swingFactor * -40.0f));
            }
        }
    }
}
