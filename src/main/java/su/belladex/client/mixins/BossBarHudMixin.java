/*
 * Moves and scales what method_1796 draws, using the position and scale held by the HUD manager's
 * bossbar widget, or skips the drawing entirely when the widget is disabled. The HEAD hook pushes
 * a matrix and the TAIL hook pops it. Both test the same enabled flag, so pushes and pops match as
 * long as that flag does not change during one call.
 */
package su.belladex.client.mixins;

import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.hud.HudManager;
import su.belladex.client.hud.widgets.BossbarWidget;

@Mixin(class_337.class)
public class BossBarHudMixin {

    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void onRenderHead(class_332 context, CallbackInfo ci) {
        if (HudManager.getInstance() == null) return;
        BossbarWidget widget = HudManager.getInstance().bossbarWidget;
        if (widget != null) {
            if (!widget.isEnabled()) {
                ci.cancel();
                return;
            }

            // Custom Transform
            context.method_51448().pushMatrix();

            float scale = widget.getScale();
            int sw = context.method_51421();

            // Coordinates replicating vanilla defaults
            int defaultX = sw / 2 - 91;
            int defaultY = 12;

            // The shift is the widget's position minus the default one, so a widget at defaultX +
            // 20 moves the bar 20 pixels right.
            float tx = widget.getX() - defaultX;
            float ty = widget.getY() - defaultY;

            // 1. Translate to movement
            context.method_51448().translate(tx, ty);

            // 2. Scale around the default bar position
            if (scale != 1.0f) {
                // Moving the origin to the default corner, scaling, then moving back keeps that
                // corner fixed. At scale 2 the bar grows right and down from it, not from the
                // screen origin.
                context.method_51448().translate(defaultX, defaultY);
                context.method_51448().scale(scale, scale);
                context.method_51448().translate(-defaultX, -defaultY);
            }
        }
    }

    @Inject(method = "method_1796", at = @At("TAIL"))
    private void onRenderTail(class_332 context, CallbackInfo ci) {
        if (HudManager.getInstance() == null) return;
        BossbarWidget widget = HudManager.getInstance().bossbarWidget;
        if (widget != null && widget.isEnabled()) {
            context.method_51448().popMatrix();
        }
    }
}
