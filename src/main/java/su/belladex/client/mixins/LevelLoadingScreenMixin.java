/*
 * Draws a custom background through BackgroundRenderer at the start of every call to class_3928's
 * method_25394. Nothing is cancelled, so the screen's own content is drawn afterwards, on top of
 * it.
 */
package su.belladex.client.mixins;

import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.utils.BackgroundRenderer;

@Mixin(class_3928.class)
public class LevelLoadingScreenMixin {
    
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderHead(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The cast through Object is needed because Java will not cast the mixin class to
        // class_437 directly; at runtime this is the screen itself.
        BackgroundRenderer.renderCustomBackground(context, (class_437)(Object)this);
    }
}
