/*
 * Slides a 24 by 23 sprite drawn inside class_329's method_1759 horizontally when the selected
 * inventory slot changes, easing from where it was last drawn toward the x the game passes in.
 * Every matching texture draw in that method is redirected through onDrawGuiTexture. Other sizes,
 * a missing or disabled ClientAnimations module, or an absent player draw at the original x. The
 * four fields carry the animation from frame to frame: each frame reads the slot, restarts the
 * timer on a change and recomputes the drawn position.
 */
package su.belladex.client.mixins;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import su.belladex.client.modules.legit.ClientAnimations;

@Mixin(class_329.class)
public class HotbarAnimMixin {

    /**
     * Last drawn x. A negative value means nothing has been drawn yet, so the next frame snaps
     * instead of sliding.
     */
    private float currentX = -1f;
    private float startX = -1f;
    private int lastSlot = -1;
    private long switchStartTime = 0;

    @Redirect(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIII)V"))
    private void onDrawGuiTexture(class_332 context, RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        if (width == 24 && height == 23) { // Hotbar selection box dimensions
            ClientAnimations anim = ClientAnimations.getInstance();
            if (anim != null && anim.isEnabled() && anim.slotAnim.getValue()) {
                class_310 client = class_310.method_1551();
                if (client != null && client.field_1724 != null) {
                    int currentSlot = ((PlayerInventoryAccessor)client.field_1724.method_31548()).getSelectedSlot();
                    
                    if (currentSlot != lastSlot) {
                        lastSlot = currentSlot;
                        // Starting from the last drawn x rather than the old target lets a switch
                        // made mid-slide continue from where the box actually is.
                        startX = currentX >= 0 ? currentX : x;
                        switchStartTime = System.nanoTime();
                    }

                    // Snaps with no animation on the first frame, or when the slide would cover
                    // more than 200 pixels.
                    if (currentX < 0f || Math.abs(startX - x) > 200) {
                        currentX = x;
                        startX = x;
                    }

                    float durationMs = anim.slotSpeed.getValue();
                    float elapsed = (System.nanoTime() - switchStartTime) / 1000000f;
                    float progress = Math.min(1.0f, elapsed / durationMs);
                    // Cubic ease-out: progress 0.5 gives 1 - 0.5^3 = 0.875, so most of the motion
                    // happens early.
                    float ease = 1.0f - (1.0f - progress) * (1.0f - progress) * (1.0f - progress);
                    
                    // Once ease reaches 1 after durationMs, this lands exactly on x and stays
                    // there until the next switch.
                    currentX = startX + (x - startX) * ease;
                    
                    context.method_52706(pipeline, sprite, (int) currentX, y, width, height);
                    return;
                }
            }
        }
        context.method_52706(pipeline, sprite, x, y, width, height);
    }
}
