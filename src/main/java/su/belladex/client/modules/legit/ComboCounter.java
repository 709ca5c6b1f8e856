/*
 * An attack listener raises a static combo count for hits made by the local player, and a tick
 * listener clears it once Reset Time passes without a hit or whenever the module is off. Both
 * fields are static, so any code calling onHit or reading combo shares one counter.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * Counts consecutive entity hits as a combo.
 * Resets after a configurable timeout between hits.
 */
public class ComboCounter extends AbstractModule {

    public final SliderSetting resetTime = new SliderSetting("Reset Time (s)", 3.0f, 1.0f, 10.0f, 0.5f);
    public final BooleanSetting playersOnly = new BooleanSetting("Players Only", true);

    public static int combo = 0;
    public static long lastHitTime = 0;

    public ComboCounter() {
        super("Combo", "Shows consecutive hit combo counter", ModuleCategory.HUD, false);
        addSetting(resetTime);
        addSetting(playersOnly);

        // Reset combo on timeout
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled()) {
                combo = 0;
                return;
            }
            long now = System.currentTimeMillis();
            // Seconds to milliseconds: 3.0 becomes 3000, so a tick more than 3000 ms after the
            // last hit zeroes the combo.
            long resetMs = (long) (resetTime.getValue() * 1000f);
            if (now - lastHitTime > resetMs && combo > 0) {
                combo = 0;
            }
        });

        // Count hits
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!isEnabled()) return class_1269.field_5811;
            // Hits by any player other than the client's own field_1724 are ignored; every branch
            // returns class_1269.field_5811 whether or not the hit was counted.
            if (player != class_310.method_1551().field_1724) return class_1269.field_5811;

            if (playersOnly.getValue() && !(entity instanceof class_1657)) {
                return class_1269.field_5811;
            }

            onHit();
            return class_1269.field_5811;
        });
    }

    public static void onHit() {
        combo++;
        lastHitTime = System.currentTimeMillis();
    }
}
