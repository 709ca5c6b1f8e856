/*
 * Cancels each method_8509 call at its start while the NoWeather module is enabled, so the
 * original body does not run. Otherwise the call proceeds unchanged.
 */
package su.belladex.client.mixins;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.NoWeather;

@Mixin(class_638.class)
public class ClientWorldMixin {
	@Inject(method = "method_8509", at = @At("HEAD"), cancellable = true)
	public void onSetLightningTicksLeft(int lightningTicksLeft, CallbackInfo ci) {
		// Before the client instance exists, the call proceeds normally.
		if (BelladexClient.getInstance() == null) return;
		NoWeather module = BelladexClient.getInstance().getModuleManager().getModule(NoWeather.class);
		if (module != null && module.isEnabled()) {
			ci.cancel();
		}
	}
}
