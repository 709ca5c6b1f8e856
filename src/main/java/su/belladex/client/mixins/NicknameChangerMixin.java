/*
 * Replaces the text returned by class_1657's method_5476 with the module's formatted nickname,
 * only for the client's own player. It runs at return, after the original text is built. The
 * original is kept when the module is off, the player is absent, or the nickname is null or blank.
 */
package su.belladex.client.mixins;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.NicknameChanger;

@Mixin(class_1657.class)
public class NicknameChangerMixin {

    @Inject(method = "method_5476", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<class_2561> cir) {
        if (BelladexClient.getInstance() == null) return;
        NicknameChanger module = NicknameChanger.getInstance();
        if (module == null || !module.isEnabled()) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        class_1657 self = (class_1657)(Object)this;
        if (self == client.field_1724) {
            String nick = module.getFormattedNickname();
            if (nick != null && !nick.trim().isEmpty()) {
                // method_43470 builds plain literal text from the string, so the whole original
                // text, including any styling it had, is replaced.
                cir.setReturnValue(class_2561.method_43470(nick));
            }
        }
    }
}
