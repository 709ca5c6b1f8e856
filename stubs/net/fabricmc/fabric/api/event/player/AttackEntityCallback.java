// Stand-in for Fabric API's attack-entity callback; the world is the client world the attack happens in.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3966;
import net.minecraft.class_638;

@FunctionalInterface
public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(listeners -> (player, world, hand, entity, hitResult) -> {
        for (AttackEntityCallback l : listeners) {
            class_1269 result = l.interact(player, world, hand, entity, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    /**
     * Fabric passes a World here and also fires this on the server, but this stub only accepts a
     * client world.
     */
    class_1269 interact(class_1657 player, class_638 world, class_1268 hand, class_1297 entity, class_3966 hitResult);
}
