/*
 * Each end of client tick while enabled, sets the player's field_6235 back to 0 whenever it is
 * above zero. The constructor stores the instance so other code can reach it through getInstance.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class AntiStun extends AbstractModule {
    private static AntiStun INSTANCE;

    public AntiStun() {
        super("AntiStun", "Removes jump delay after taking damage", ModuleCategory.TWEAKS, false);
        INSTANCE = this;
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    public static AntiStun getInstance() {
        return INSTANCE;
    }

    private void onTick(class_310 client) {
        if (!isEnabled()) return;
        if (client.field_1724 == null) return;
        
        // Zeroing at the end of the tick means a value set during the tick lasts at most until
        // then.
        if (client.field_1724.field_6235 > 0) {
            // hurtTime обнуляем позволяет сразу совершать следующий прыжок
            client.field_1724.field_6235 = 0;
        }
    }
}
