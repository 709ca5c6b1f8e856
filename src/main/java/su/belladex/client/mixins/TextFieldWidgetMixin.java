/*
 * Masks the argument of login and register commands in a text field, but only while the field is
 * being drawn. When streamer mode and its password option are on, the head hook saves the real
 * text in originalText. It then swaps in a copy where everything after the first space is
 * asterisks. The return hook puts the saved text back and clears originalText. The two hooks
 * therefore run as a pair around every render, and code outside rendering sees the real text.
 */
package su.belladex.client.mixins;

import net.minecraft.class_332;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.modules.legit.StreamerMode;

@Mixin(class_342.class)
public abstract class TextFieldWidgetMixin {
    @Shadow
    private String field_2092;

    @Shadow
    public abstract void method_1887(String text);

    private String originalText;

    @Inject(method = "method_48579", at = @At("HEAD"))
    private void onRenderWidgetHead(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        StreamerMode streamer = StreamerMode.getInstance();
        if (streamer == null || !streamer.isEnabled() || !streamer.blurPassword.getValue()) {
            return;
        }

        if (this.field_2092 == null)
            return;

        String lowerText = this.field_2092.toLowerCase();

        // Mask the password argument of login/register commands while rendering
        if (lowerText.startsWith("/login ") || lowerText.startsWith("/l ")
                || lowerText.startsWith("/reg ") || lowerText.startsWith("/register ")) {

            int firstSpace = this.field_2092.indexOf(' ');
            // Needs at least one character after the first space, so "/l abc" becomes "/l ***",
            // while a bare "/login " is left as it is.
            if (firstSpace != -1 && firstSpace < this.field_2092.length() - 1) {
                originalText = this.field_2092;
                String commandPart = this.field_2092.substring(0, firstSpace + 1);
                String passwordPart = this.field_2092.substring(firstSpace + 1);
                String masked = "*".repeat(passwordPart.length());
                this.field_2092 = commandPart + masked;
            }
        }
    }

    @Inject(method = "method_48579", at = @At("RETURN"))
    private void onRenderWidgetReturn(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // A null originalText means the head hook made no swap this frame, so there is nothing to
        // restore.
        if (this.originalText != null) {
            this.field_2092 = this.originalText;
            this.originalText = null;
        }
    }
}
