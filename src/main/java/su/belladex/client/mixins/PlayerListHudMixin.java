/*
 * Animates the in-game player list drawn by method_1919. A HEAD hook updates an eased progress
 * value and may push a scale transform, and a TAIL hook pops it. The progress moves toward 1 while
 * the list key is held and toward 0 after release, so the list grows in and shrinks out over
 * several frames. Both hooks share tabAnimProgress and lastTabOpen on the mixed-in instance, and
 * the HEAD hook must run first each frame because it sets the progress that the TAIL hook reads.
 */
package su.belladex.client.mixins;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.modules.legit.ClientAnimations;
import su.belladex.client.utils.AnimationUtils;

@Mixin(class_355.class)
public class PlayerListHudMixin {
    /**
     * Eased toward 0 or 1; each frame covers 30% of the remaining gap.
     */
    private float tabAnimProgress = 0f;
    /**
     * Key state from the previous frame, used to detect a fresh press.
     */
    private boolean lastTabOpen = false;

    @Inject(method = "method_1919", at = @At("HEAD"), cancellable = true)
    private void onRenderTab(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective,
            CallbackInfo ci) {
        ClientAnimations anim = ClientAnimations.getInstance();

        class_310 client = class_310.method_1551();
        // The tab list is hidden while any screen other than chat is open
        if (client != null && client.field_1755 != null && !(client.field_1755 instanceof class_408))
            ci.cancel();

        else if (anim != null && anim.isEnabled() && anim.tabAnim.getValue()) {
            boolean tabOpen = client != null && client.field_1690.field_1907.method_1434();
            // A fresh press restarts the grow-in from 0, even if a shrink was still under way.
            if (tabOpen && !lastTabOpen)
                tabAnimProgress = 0f;
            // Example: starting at 0 with the key held, progress goes 0.3, 0.51, 0.657 and so on,
            // and needs 20 frames to pass 0.999.
            if (tabOpen)
                tabAnimProgress = AnimationUtils.lerp(tabAnimProgress, 1f, 0.3f);
            else
                tabAnimProgress = AnimationUtils.lerp(tabAnimProgress, 0f, 0.3f);
            lastTabOpen = tabOpen;
            // After release, drawing is skipped once the shrink has fallen to 0.01 or below.
            if (tabAnimProgress <= 0.01f && !tabOpen)
                ci.cancel();

            else if (tabAnimProgress < 0.999f) {
                // Matrix pushed here is popped in onRenderTabTail
                float alpha = tabAnimProgress;
                // Horizontal scale runs from 0.7 at progress 0 to 1.0 at progress 1, so progress
                // 0.5 gives 0.85; the vertical factor is the raw progress.
                float scale = 0.7f + 0.3f * tabAnimProgress;
                context.method_51448().pushMatrix();
                // Translate, scale, then translate back, so the horizontal scaling is centred on
                // the middle of the window instead of its left edge.
                context.method_51448().translate(scaledWindowWidth / 2f, 0);
                context.method_51448().scale(scale, alpha);
                context.method_51448().translate(-scaledWindowWidth / 2f, 0);
            }
        }
    }

    @Inject(method = "method_1919", at = @At("TAIL"))
    private void onRenderTabTail(class_332 context, int scaledWindowWidth, class_269 scoreboard,
            class_266 objective, CallbackInfo ci) {
        ClientAnimations anim = ClientAnimations.getInstance();
        if (anim != null && anim.isEnabled() && anim.tabAnim.getValue()) {
            // Pops only when progress lies strictly between 0.01 and 0.999; nothing changes the
            // progress between the two hooks, so this reads the same value the HEAD hook used.
            if (tabAnimProgress < 0.999f && tabAnimProgress > 0.01f)
                context.method_51448().popMatrix();
        }
    }
}
