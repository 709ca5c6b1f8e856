/*
 * Silences rain, thunder and lightning sounds while the NoWeather module is enabled. Two HEAD
 * hooks on class_1140 cover the immediate and the delayed play path. Both read the sound's
 * identifier path and stop playback when it contains any of three substrings, so any path
 * containing one of them matches.
 */
package su.belladex.client.mixins;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.NoWeather;

@Mixin(class_1140.class)
public class SoundSystemMixin {

    @Inject(method = "method_4854(Lnet/minecraft/class_1113;)Lnet/minecraft/class_1140$class_11518;", at = @At("HEAD"), cancellable = true)
    private void onPlaySound(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        // Sounds can play before the client singleton exists; then every sound passes through
        // untouched.
        if (BelladexClient.getInstance() == null)
            return;

        NoWeather module = BelladexClient.getInstance().getModuleManager().getModule(NoWeather.class);
        if (module != null && module.isEnabled()) {
            String soundPath = sound.method_4775().method_12832();
            if (soundPath.contains("weather.rain") || soundPath.contains("weather.thunder")
                    || soundPath.contains("entity.lightning_bolt")) {
                // Setting a return value on a cancellable callback also cancels the method, so the
                // sound never starts and the caller receives null.
                cir.setReturnValue(null);
            }
        }
    }

    @Inject(method = "method_4852(Lnet/minecraft/class_1113;I)V", at = @At("HEAD"), cancellable = true)
    private void onPlaySoundDelay(class_1113 sound, int delay, CallbackInfo ci) {
        if (BelladexClient.getInstance() == null)
            return;

        NoWeather module = BelladexClient.getInstance().getModuleManager().getModule(NoWeather.class);
        if (module != null && module.isEnabled()) {
            String soundPath = sound.method_4775().method_12832();
            if (soundPath.contains("weather.rain") || soundPath.contains("weather.thunder")
                    || soundPath.contains("entity.lightning_bolt")) {
                // This path returns nothing, so a plain cancel stops the sound before the method
                // body runs.
                ci.cancel();
            }
        }
    }
}
