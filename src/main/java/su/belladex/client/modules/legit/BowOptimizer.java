/*
 * Each end of client tick while enabled, with field_1724 and field_1687 set and field_1755 null,
 * checks whether the item in use is a class_1753 and, once its use time reaches the Min Charge
 * Ticks slider, calls method_2897 for the player.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class BowOptimizer extends AbstractModule {

    public final SliderSetting minCharge = new SliderSetting("Min Charge Ticks", 20.0f, 1.0f, 20.0f, 1.0f);

    public BowOptimizer() {
        super("BowOptimizer", "Auto-releases bow when charge is reached (20 ticks = full power)", ModuleCategory.MACROS,
                false);
        addSetting(minCharge);
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 client) {
        if (!isEnabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1755 != null) return;

        class_1799 activeItem = client.field_1724.method_6030();
        if (activeItem == null || activeItem.method_7960())
            return;

        // Only apply to Bow
        if (activeItem.method_7909() instanceof class_1753) {
            int itemUseTicks = client.field_1724.method_6048();
            // With the value 20, a use started at tick 0 triggers on the first tick where
            // method_6048 reports 20 or more; the check repeats each tick while that item stays in
            // use.
            if (itemUseTicks >= (int) minCharge.getValue()) {
                client.field_1761.method_2897(client.field_1724);
            }
        }
    }
}
