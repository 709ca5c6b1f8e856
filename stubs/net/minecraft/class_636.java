// Stand-in for the game's ClientPlayerInteractionManager (class_636).
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    private final class_310 client;
    private class_1934 gameMode = class_1934.field_9215;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1934 method_2920() { return gameMode; }
    public void method_2907(class_1934 gameMode) { this.gameMode = gameMode; }

    public void method_2918(class_1657 player, class_1297 target) {
        // This only fires the callback, while the game also sends an attack packet and makes the
        // player attack.
        AttackEntityCallback.EVENT.invoker().interact(player, client.field_1687, class_1268.field_5808, target, null);
    }

    /**
     * This always reports success.
     */
    public boolean method_2902(class_2338 pos, class_2350 side) { return true; }

    public boolean method_2899(class_2338 pos) {
        // As the game: a broken block becomes air.
        if (client.field_1687 == null || client.field_1687.method_8320(pos).method_26215()) return false;
        return client.field_1687.method_8652(pos, class_2246.field_10124.method_9564(), 11);
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }
    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) { return class_1269.field_5811; }
    public class_1269 method_2919(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public void method_2897(class_1657 player) { player.method_6075(); }
}
