/*
 * Plays a chosen death effect for entities the local player has attacked. The attack callback
 * stamps each entity the local player hits with the current time. Each client tick, entries older
 * than ten seconds are dropped and every world entity of type class_1309 is checked. An entity
 * that is dead now but was not dead on the previous tick, and that is still stamped, gets one
 * effect from spawnEffect and loses its stamp. knownDeadEntities carries the previous tick's dead
 * set from one tick to the next.
 */
package su.belladex.client.modules.legit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;

public class KillEffect extends AbstractModule {
    /**
     * spawnEffect switches on these exact strings, so a value outside this list matches no case
     * and spawns nothing.
     */
    public final ModeSetting effectMode = new ModeSetting("Effect", "Lightning",
            "Lightning", "Blood", "Smoke", "Heart", "Totem", "Soul", "Slime", "Flame", "Explosion");

    /**
     * Attack times in milliseconds, keyed by entity. An entry leaves when its effect plays or when
     * it is more than 10000 ms old, so the map only holds recent targets.
     */
    private final Map<class_1297, Long> attackedEntities = new HashMap<>();
    /**
     * Entities found dead on the previous tick. An entity that stays dead over several ticks
     * therefore triggers at most one effect.
     */
    private final List<class_1309> knownDeadEntities = new ArrayList<>();

    public KillEffect() {
        super("KillEffect", "Spawns cool effects when an entity dies", ModuleCategory.COSMETICS, false);
        addSetting(effectMode);

        // The callback is registered once and runs even while the module is off. The isEnabled
        // check stops recording then, and hitting the same entity again only refreshes its
        // timestamp.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (player == class_310.method_1551().field_1724 && isEnabled()) {
                attackedEntities.put(entity, System.currentTimeMillis());
            }
            return class_1269.field_5811;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While disabled, knownDeadEntities is not refreshed, so the first tick after
            // re-enabling compares against a stale list.
            if (!isEnabled() || client.field_1687 == null) return;

            long currentTime = System.currentTimeMillis();
            // Example: an entity hit at t=1000 is kept at t=11000 (difference exactly 10000) and
            // removed at t=11001.
            attackedEntities.entrySet().removeIf(entry -> currentTime - entry.getValue() > 10000);


            List<class_1309> currentDead = new ArrayList<>();

            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity instanceof class_1309 le) {
                    // Either check marks the entity dead: method_29504 reporting it, or
                    // method_6032 being zero or below.
                    boolean isDead = le.method_29504() || le.method_6032() <= 0;
                    if (isDead) {
                        currentDead.add(le);

                        if (!knownDeadEntities.contains(le)) {
                            if (attackedEntities.containsKey(le)) {
                                spawnEffect(client, le);
                                // Removing the stamp keeps the effect from playing again for the
                                // same entity, even after it drops out of knownDeadEntities.
                                attackedEntities.remove(le);
                            }
                        }
                    }
                }
            }


            // The list is replaced rather than appended to, so an entity that leaves the world or
            // stops counting as dead is forgotten.
            knownDeadEntities.clear();
            knownDeadEntities.addAll(currentDead);
        });
    }

    /**
     * Effects start from the entity's coordinates. Most modes raise y by half of method_17682(),
     * so a value of 1.8 starts particles 0.9 above y.
     */
    private void spawnEffect(class_310 client, class_1309 entity) {
        String mode = effectMode.getValue();
        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();

        switch (mode) {
            case "Lightning":
                // Builds a class_1538 on the client and adds it through method_53875. Two sounds
                // follow, with pitches in [0.8, 1.0) and [0.5, 0.7) from the world's random
                // source.
                class_1538 lightning = new class_1538(class_1299.field_6112, client.field_1687);
                lightning.method_5814(x, y, z);
                client.field_1687.method_53875(lightning);
                client.field_1687.method_43128(client.field_1724, x, y, z, class_3417.field_14865, class_3419.field_15252, 10000.0f, 0.8f + client.field_1687.field_9229.method_43057() * 0.2f);
                client.field_1687.method_43128(client.field_1724, x, y, z, class_3417.field_14956, class_3419.field_15252, 2.0f, 0.5f + client.field_1687.field_9229.method_43057() * 0.2f);
                break;
            case "Blood":
                // Each particle gets random sideways speeds in [-0.15, 0.15) and an upward speed
                // in [0, 0.3). The other loops differ only in count, particle type and these scale
                // factors.
                for (int i = 0; i < 30; i++) {
                    client.field_1687.method_8406(class_2398.field_11209, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.3, Math.random() * 0.3, (Math.random() - 0.5) * 0.3);
                }
                break;
            case "Smoke":
                for (int i = 0; i < 40; i++) {
                    client.field_1687.method_8406(class_2398.field_17430, x, y + 0.5, z,
                            (Math.random() - 0.5) * 0.2, Math.random() * 0.3, (Math.random() - 0.5) * 0.2);
                }
                break;
            case "Heart":
                for (int i = 0; i < 15; i++) {
                    client.field_1687.method_8406(class_2398.field_11201, x, y + entity.method_17682(), z,
                            (Math.random() - 0.5) * 0.5, Math.random() * 0.5, (Math.random() - 0.5) * 0.5);
                }
                break;
            case "Totem":
                for (int i = 0; i < 40; i++) {
                    client.field_1687.method_8406(class_2398.field_11220, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.5, Math.random() * 0.5, (Math.random() - 0.5) * 0.5);
                }
                client.field_1687.method_43128(client.field_1724, x, y, z, class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                break;
            case "Soul":
                for (int i = 0; i < 30; i++) {
                    client.field_1687.method_8406(class_2398.field_23114, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.2, Math.random() * 0.4, (Math.random() - 0.5) * 0.2);
                    // Two particles are spawned on each pass, so Soul emits 60 particles in total.
                    client.field_1687.method_8406(class_2398.field_22246, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.2, Math.random() * 0.2, (Math.random() - 0.5) * 0.2);
                }
                client.field_1687.method_60511(client.field_1724, x, y, z, class_3417.field_23060, class_3419.field_15248, 1.0f, 1.0f);
                break;
            case "Slime":
                for (int i = 0; i < 50; i++) {
                    client.field_1687.method_8406(class_2398.field_11246, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.4, Math.random() * 0.4, (Math.random() - 0.5) * 0.4);
                }
                client.field_1687.method_43128(client.field_1724, x, y, z, class_3417.field_15095, class_3419.field_15248, 1.0f, 1.0f);
                break;
            case "Flame":
                for (int i = 0; i < 40; i++) {
                    client.field_1687.method_8406(class_2398.field_11240, x, y + entity.method_17682() / 2.0f, z,
                            (Math.random() - 0.5) * 0.3, Math.random() * 0.3, (Math.random() - 0.5) * 0.3);
                }
                break;
            case "Explosion":
                // Explosion spawns a single particle with zero velocity instead of a loop.
                client.field_1687.method_8406(class_2398.field_11221, x, y + entity.method_17682() / 2.0f, z, 0, 0, 0);
                client.field_1687.method_60511(client.field_1724, x, y, z, class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);
                break;
        }
    }
}
