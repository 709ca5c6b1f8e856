/*
 * Changes how class_465 screens render in two ways. While GlassGUI is active, the background call
 * inside method_25394 is redirected so that rounded translucent panels are drawn instead. While
 * ClientAnimations is active, the screen also scales in over its first 150 ms. Two redirects
 * target the same call, one by the class_465 descriptor and one by a named descriptor, each with
 * require = 0, so whichever matches applies and a miss does not fail. onInit stamps the open time,
 * and onRenderHead pushes a transform and records it in hasPushedMatrix so that onRenderReturn
 * pops exactly once per pushed frame.
 */
package su.belladex.client.mixins;

import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.ClientAnimations;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.modules.legit.GlassGUI;
import su.belladex.client.ui.SeasonalThemeManager;

/**
 * Mixin to add rounded corners to inventory background
 */
@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    /**
     * These four shadowed fields are passed as the rectangle arguments of the panels; the inner
     * panel insets the first two by 1 and shrinks the last two by 2, and the border grows them by
     * the same amounts outward.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow protected int field_2792;
    @Shadow protected int field_2779;

    @Shadow protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Inject(method = "method_25426", at = @At("HEAD"))
    private void onInit(CallbackInfo ci) {
        // The open time is reset only if more than 250 ms passed since the last stamp, so an init
        // shortly after opening does not restart the animation.
        if (System.currentTimeMillis() - skovOpenTime > 250) {
            skovOpenTime = System.currentTimeMillis();
        }
        isClosing = false;
    }
    
    @Unique private long skovOpenTime = 0;
    @Unique private boolean isClosing = false;
    @Unique private long skovCloseTime = 0;
    
    @Redirect(
        method = "method_25394",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_465;method_2389(Lnet/minecraft/class_332;FII)V"
        ),
        require = 0
    )
    private void redirectDrawBackgroundIntermediary(class_465<?> screen, class_332 context, float delta, int mouseX, int mouseY) {
        handleDrawBackground(screen, context, delta, mouseX, mouseY);
    }

    @Redirect(
        method = "method_25394",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/HandledScreen;drawBackground(Lnet/minecraft/DrawContext;FII)V"
        ),
        require = 0
    )
    private void redirectDrawBackgroundNamed(class_465<?> screen, class_332 context, float delta, int mouseX, int mouseY) {
        handleDrawBackground(screen, context, delta, mouseX, mouseY);
    }

    @Unique
    private void handleDrawBackground(class_465<?> screen, class_332 context, float delta, int mouseX, int mouseY) {
        if (GlassGUI.isActive()) {
            CustomTheme theme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
            // Falls back to 0xFF8A2BE2 without a theme; the alpha is stripped and replaced with
            // 0x88, so that colour becomes a border of 0x888A2BE2.
            int themeColor = (theme != null) ? theme.getThemeColor() : 0xFF8A2BE2;
            int rgb = themeColor & 0x00FFFFFF;
            
            // Вставляем нежный полупрозрачный стеклянный задний фон
            SeasonalThemeManager.fillRoundedRect(context, field_2776, field_2800, field_2792, field_2779, 8, 0x88111115);
            // Внутреннее стекло поменьше
            SeasonalThemeManager.fillRoundedRect(context, field_2776 + 1, field_2800 + 1, field_2792 - 2, field_2779 - 2, 7, 0x8818181C);
            // Тонкий стилизованный бордюр
            SeasonalThemeManager.drawRoundedRectBorder(context, field_2776 - 1, field_2800 - 1, field_2792 + 2, field_2779 + 2, 8, 1.5f, 0x88000000 | rgb);
        } else {
            // With glass off, the original background method is called, so the redirect changes
            // nothing visible.
            method_2389(context, delta, mouseX, mouseY);
        }
    }
    
    @Inject(method = "method_25419", at = @At("HEAD"), cancellable = true)
    private void onClose(CallbackInfo ci) {
        // Закрываем мгновенно
    }

    @Unique
    private boolean hasPushedMatrix = false;

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderHead(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Cleared every frame so that a frame which skips the push never pops.
        hasPushedMatrix = false;
        if (!ClientAnimations.isActive()) return;
        
        long duration = 150;
        long elapsed = System.currentTimeMillis() - skovOpenTime;
        if (elapsed < duration) {
            // Cubic ease-out: at 75 ms progress is 0.5, eased to 1 − 0.5³ = 0.875, giving scale
            // 0.975; scale runs from 0.8 at open to 1.0 at 150 ms.
            float progress = (float) elapsed / duration;
            progress = (float) (1.0 - Math.pow(1.0f - progress, 3.0));
            float scale = 0.8f + (0.2f * progress);
            
            // The cast through Object is needed because the mixin class is not statically a
            // class_465.
            class_465<?> screen = (class_465<?>)(Object)this;
            float centerX = screen.field_22789 / 2.0f;
            float centerY = screen.field_22790 / 2.0f;
            
            context.method_51448().pushMatrix();
            // Translating to the centre, scaling, then translating back scales about the screen
            // centre instead of the top-left corner.
            context.method_51448().translate(centerX, centerY);
            context.method_51448().scale(scale, scale);
            context.method_51448().translate(-centerX, -centerY);
            hasPushedMatrix = true;
        }
    }

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void onRenderReturn(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (hasPushedMatrix) {
            context.method_51448().popMatrix();
            hasPushedMatrix = false;
        }
    }
}
