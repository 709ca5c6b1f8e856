/*
 * Replaces screen background drawing and adds menu particles. At the start of method_25420 it
 * draws the custom background and cancels vanilla drawing when no world is loaded, or when the
 * current screen is one of five listed screen classes. After method_25394 finishes, it draws the
 * shared menu particle system on top, again only while no world is loaded.
 */
package su.belladex.client.mixins;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_424;
import net.minecraft.class_435;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.utils.BackgroundRenderer;
import su.belladex.client.weather.MenuParticleSystem;

@Mixin(class_437.class)
public class ScreenBackgroundMixin {
    @Inject(method = "method_25420", at = @At("HEAD"), cancellable = true)
    private void onRenderBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // current may be null; instanceof is then false, so a null screen counts as not a message
        // screen.
        class_437 current = client.field_1755;

        boolean isMessageScreen = current instanceof class_424 || current instanceof class_419
                || current instanceof class_412 || current instanceof class_3928
                || current instanceof class_435;

        // With a world loaded, only these message/loading screens get the custom
        // background; everything else keeps vanilla behavior.
        if (client.field_1687 != null && !isMessageScreen) {
            // Returning without cancelling lets the vanilla background run as usual.
            return;
        }

        // The cast goes through Object because the mixin class is not a subtype of class_437 at
        // compile time; at runtime this is the screen instance.
        BackgroundRenderer.renderCustomBackground(context, (class_437) (Object) this);
        ci.cancel();
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRenderTail(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Menu particles are only rendered while no world is loaded.
        if (client.field_1687 != null) {
            return;
        }
        // Hooked at TAIL, so particles are drawn over everything the screen rendered, using the
        // same mouse position and frame delta.
        MenuParticleSystem.getInstance().render(context, mouseX, mouseY, delta);
    }
}
