/*
 * Before method_2918 runs, passes the attacker to a FakePlayer entity target through onAttackedBy.
 * When HitParticles is enabled, it also spawns particles around the target, with the count taken
 * from the amount setting and the kind from the mode string. Nothing is cancelled, so the original
 * method continues in every case.
 */
package su.belladex.client.mixins;

import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    private static final Random RANDOM = new Random();

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (target == null) return;

        // FakePlayer onAttackedBy
        if (target instanceof su.belladex.client.modules.legit.FakePlayer.FakePlayerEntity fp) {
            fp.onAttackedBy(player);
        }

        // HitParticles
        su.belladex.client.modules.legit.HitParticles module = su.belladex.client.modules.legit.HitParticles.getInstance();
        if (module != null && module.isEnabled()) {
            net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
            // Without a world no particles are spawned, but the FakePlayer call above has already
            // run.
            if (mc.field_1687 == null) return;

            // The setting is truncated, so 4.9 gives 4 particles, and 0 or less spawns none.
            int count = (int) module.amount.getValue();
            String modeStr = module.mode.getValue();

            class_243 pos = new class_243(target.method_23317(), target.method_23318() + target.method_17682() / 2.0, target.method_23321());

            for (int i = 0; i < count; i++) {
                // Each offset lies within half the target's extent on that axis, so a method_17681
                // of 0.6 gives dx in [-0.3, 0.3).
                double dx = (RANDOM.nextDouble() - 0.5) * target.method_17681();
                double dy = (RANDOM.nextDouble() - 0.5) * target.method_17682();
                double dz = (RANDOM.nextDouble() - 0.5) * target.method_17681();

                // A mode matching none of the cases spawns nothing. Crit and Magic reuse the
                // offset, halved, as velocity, so those particles move outward.
                switch (modeStr) {
                    case "Heart":
                        mc.field_1687.method_8406(net.minecraft.class_2398.field_11201, pos.field_1352 + dx, pos.field_1351 + dy, pos.field_1350 + dz, 0, 0.1, 0);
                        break;
                    case "Smoke":
                        mc.field_1687.method_8406(net.minecraft.class_2398.field_11237, pos.field_1352 + dx, pos.field_1351 + dy, pos.field_1350 + dz, 0, 0.05, 0);
                        break;
                    case "Crit":
                        mc.field_1687.method_8406(net.minecraft.class_2398.field_11205, pos.field_1352 + dx, pos.field_1351 + dy, pos.field_1350 + dz, dx * 0.5, dy * 0.5, dz * 0.5);
                        break;
                    case "Magic":
                        mc.field_1687.method_8406(net.minecraft.class_2398.field_11208, pos.field_1352 + dx, pos.field_1351 + dy, pos.field_1350 + dz, dx * 0.5, dy * 0.5, dz * 0.5);
                        break;
                }
            }
        }
    }
}
