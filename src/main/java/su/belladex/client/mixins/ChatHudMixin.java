/*
 * Rewrites chat lines before method_1812 shows them, and slides the chat while a new line arrives.
 * When StreamerMode password hiding or NicknameChanger alters the text, the original call is
 * cancelled and the edited text is added through a fresh method_1812 call. The static
 * modifyingMessage flag lets that nested call pass straight through. Each call stamps
 * lastMessageTime, which the render hooks use to push a shifted matrix for 350 ms.
 */
package su.belladex.client.mixins;

import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public class ChatHudMixin {

    private long lastMessageTime = 0;
    private boolean messagePushed = false;
    private static boolean modifyingMessage = false;

    @Inject(method = "method_1812(Lnet/minecraft/class_2561;)V", at = @At("HEAD"), cancellable = true)
    private void onAddMessage(net.minecraft.class_2561 message, CallbackInfo ci) {
        lastMessageTime = System.currentTimeMillis();

        // The timestamp is set before this return, so the re-added edited message restarts the
        // slide as well.
        if (modifyingMessage) return;

        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;

        String original = message.getString();
        String modified = original;
        boolean changed = false;

        // Streamer Mode
        su.belladex.client.modules.legit.StreamerMode streamer = su.belladex.client.modules.legit.StreamerMode.getInstance();
        if (streamer != null && streamer.isEnabled() && streamer.blurPassword.getValue()) {
            String lower = modified.toLowerCase();
            if (lower.contains("/login ") || lower.contains("/l ") || lower.contains("/reg ") || lower.contains("/register ")) {
                // Only the first non-space run after each command word is masked, ignoring case.
                // For example, "/LOGIN abc x" becomes "/LOGIN *** x".
                String temp = modified.replaceAll("(?i)(/login |/l |/reg |/register )(\\S+)", "$1***");
                if (!temp.equals(modified)) {
                    modified = temp;
                    changed = true;
                }
            }
        }

        // NicknameChanger
        su.belladex.client.modules.legit.NicknameChanger nickMod = su.belladex.client.modules.legit.NicknameChanger.getInstance();
        if (nickMod != null && nickMod.isEnabled()) {
            if (client.field_1724 != null) {
                String playerName = client.field_1724.method_5820();
                String temp = nickMod.replaceInText(modified, playerName);
                if (!temp.equals(modified)) {
                    modified = temp;
                    changed = true;
                }
            }
        }

        if (changed) {
            ci.cancel();
            modifyingMessage = true;
            try {
                // The finally block clears the flag even if the nested call throws, so later
                // messages are still edited.
                client.field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43470(modified));
            } finally {
                modifyingMessage = false;
            }
        }
    }

    @Inject(method = "method_75804", at = @At("HEAD"))
    private void onRenderHead(net.minecraft.class_332 context, net.minecraft.class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean visible, CallbackInfo ci) {
        long timeDiff = System.currentTimeMillis() - lastMessageTime;
        if (timeDiff < 350) {
            // At 175 ms, progress is 0.5, which eases to 1 - 0.5³ = 0.875. That gives an offset of
            // 0.125 × 12 = 1.5 pixels, which shrinks to 0 at 350 ms.
            float progress = timeDiff / 350.0f;
            // Ease-out push up
            progress = 1.0f - (float) Math.pow(1 - progress, 3);
            float offsetY = (1.0f - progress) * 12.0f; // 12px height

            context.method_51448().pushMatrix();
            context.method_51448().translate(0, offsetY);
            // messagePushed records the push so the tail hook pops exactly once. Re-testing the
            // time at the tail could unbalance the stack, because a message may arrive in between.
            messagePushed = true;
        } else {
            messagePushed = false;
        }
    }

    @Inject(method = "method_75804", at = @At("TAIL"))
    private void onRenderTail(net.minecraft.class_332 context, net.minecraft.class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean visible, CallbackInfo ci) {
        if (messagePushed) {
            context.method_51448().popMatrix();
            messagePushed = false;
        }
    }
}
