package su.belladex.client.mixins;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.NicknameChanger;

@Mixin(class_640.class)
public class PlayerListEntryMixin {

    /**
     * The entry is matched to the local player by profile id, not by name.
     */
    @Inject(method = "method_2971", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<class_2561> cir) {
        if (BelladexClient.getInstance() == null) return;
        NicknameChanger module = NicknameChanger.getInstance();
        if (module == null || !module.isEnabled()) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        class_640 self = (class_640)(Object)this;
        if (client.field_1724.method_7334() == null) return;
        if (!client.field_1724.method_7334().id().equals(self.method_2966().id())) return;
        String originalName = client.field_1724.method_5820();
        // An existing display text is rebuilt from its plain string with only the real name
        // replaced, so its styling is not carried over. A null display name becomes the formatted
        // nickname, or stays null while no nickname is set.
        class_2561 orig = cir.getReturnValue();
        if (orig != null) {
            cir.setReturnValue(class_2561.method_43470(module.replaceInText(orig.getString(), originalName)));
        } else {
            cir.setReturnValue(module.getDisplayName(originalName));
        }
    }
}
