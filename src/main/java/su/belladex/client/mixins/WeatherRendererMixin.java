/*
 * Cancels the world renderer's weather method at its head whenever the NoWeather module exists and
 * is enabled, so that none of the method's body runs.
 */
package su.belladex.client.mixins;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.class_761;
import net.minecraft.class_9909;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.NoWeather;

@Mixin(class_761.class)
public class WeatherRendererMixin {
    @Inject(method = "method_62203", at = @At("HEAD"), cancellable = true)
    private void onRenderWeather(class_9909 builder, GpuBufferSlice bufferSlice, CallbackInfo ci) {
        if (BelladexClient.getInstance() == null) {
            return;
        }

        NoWeather module = BelladexClient.getInstance().getModuleManager().getModule(NoWeather.class);

        // A missing or disabled module leaves weather rendering untouched.
        if (module == null || !module.isEnabled()) {
            return;
        }

        ci.cancel();
    }
}
