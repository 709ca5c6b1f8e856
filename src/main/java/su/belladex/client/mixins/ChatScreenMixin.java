package su.belladex.client.mixins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_408.class)
public class ChatScreenMixin {

    /**
     * Can be null when read, so every use below checks it first.
     */
    @Shadow protected net.minecraft.class_342 field_2382; // Shadow the field directly

    private long openTime;
    private boolean matrixPushed = false;

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // The animation clock restarts on every call to the injected method.
        openTime = System.currentTimeMillis();
    }



    /**
     * Sets the field's Y on every frame, overriding any other placement of it.
     */
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderHead(net.minecraft.class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        long time = System.currentTimeMillis() - openTime;

        // Position: original is height - 12. We slide from targetY + 15 -> height - 12.
        int targetY = ((net.minecraft.class_437)(Object)this).field_22790 - 12;

        if (time < 300) {
            // A 300 ms slide. At 150 ms, progress eases to 0.875 and the offset is 1.875, which
            // the int cast turns into 1 px below targetY.
            float progress = time / 300.0f;
            // Ease out cubic
            progress = 1.0f - (float) Math.pow(1 - progress, 3);

            // Start offset: 15px lower (closer to original visual spot but starting off-screen)
            float offset = (1.0f - progress) * 15.0f;

            if (field_2382 != null) {
                field_2382.method_46419(targetY + (int)offset);
            }
        } else {
             // After animation, explicitly set to target to avoid float creep
             if (field_2382 != null) {
                 field_2382.method_46419(targetY);
             }
        }
    }

    @Inject(method = "method_44056(Ljava/lang/String;Z)V", at = @At("HEAD"), cancellable = true)
    private void onSendMessage(String chatText, boolean addToHistory, CallbackInfo ci) {
        // A prefix match, so any text starting with "#crosshair" opens the screen. Cancelling
        // keeps that text from being sent. The screen opens on the client's next turn, after the
        // chat screen has closed itself.
        if (chatText.startsWith("#crosshair")) {
            net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
            client.method_63588(() -> client.method_1507(new su.belladex.client.ui.CustomCrosshairScreen()));
            ci.cancel();
            return;
        }

        // ChatFilter: fixLayoutIfNeeded
        su.belladex.client.modules.legit.ChatFilter chatFilter = su.belladex.client.modules.legit.ChatFilter.getInstance();
        if (chatFilter != null) {
            // The corrected text is sent in place of the original; the second call finds nothing
            // left to correct.
            String fixed = chatFilter.fixLayoutIfNeeded(chatText);
            if (!fixed.equals(chatText)) {
                ((net.minecraft.class_408) (Object) this).method_44056(fixed, addToHistory);
                ci.cancel();
                return;
            }
        }

        // StreamerMode: blurPassword check for /login and /reg commands
        su.belladex.client.modules.legit.StreamerMode streamer = su.belladex.client.modules.legit.StreamerMode.getInstance();
        if (streamer != null && streamer.isEnabled() && streamer.blurPassword.getValue()) {
            String lower = chatText.toLowerCase();
            if (lower.startsWith("/login ") || lower.startsWith("/l ") || lower.startsWith("/reg ") || lower.startsWith("/register ")) {
            }
        }
    }
}
