/*
 * While TimeChanger is enabled, method_217 on class_638.class_5271 returns the module's
 * getTimeValue() in place of its own result. The hook cancels at HEAD, so the original body is
 * skipped.
 */
package su.belladex.client.mixins;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.TimeChanger;

@Mixin(class_638.class_5271.class)
public class ClientWorldPropertiesMixin {
    @Inject(method = "method_217", at = @At("HEAD"), cancellable = true)
    private void onGetTimeOfDay(CallbackInfoReturnable<Long> cir) {
        // A missing client or module manager leaves the original value in place, which covers
        // calls made before either exists.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        
        TimeChanger timeChanger = BelladexClient.getInstance().getModuleManager().getModule(TimeChanger.class);
        if (timeChanger != null && timeChanger.isEnabled()) {
            cir.setReturnValue(timeChanger.getTimeValue());
        }
    }
}
