/*
 * Fires simulated clicks at the end of each client tick while enabled, at a rate taken from the
 * CPS slider. onTick, registered in the constructor, counts ticks and decides when to click and
 * how many times; performClick reads client.field_1765 and acts only on entity or block hits,
 * using the chosen mouse button mode. Targeting a class_1657 with No Players on pauses all
 * clicking for 60 ticks through the shared noPlayerCooldown counter.
 */
package su.belladex.client.modules;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import su.belladex.client.hud.HudManager;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

public class AutoClicker extends AbstractModule {

    /**
     * Ticks counted since the last reset; clicks fire on multiples of interval. Reset to 0
     * whenever field_1755 is set.
     */
    private int ticks = 0;
    /**
     * Ticks left to skip after a class_1657 was targeted; while above zero, onTick returns before
     * counting ticks.
     */
    private int noPlayerCooldown = 0;

    public final SliderSetting cps = new SliderSetting("CPS", 10.0f, 1.0f, 100.0f, 1.0f);
    public final BooleanSetting noPlayers = new BooleanSetting("No Players", true);
    public final ModeSetting mouseButton = new ModeSetting("Mouse Button", "Left", "Left", "Right", "Both");

    public AutoClicker() {
        super("AutoClicker", "Automatically clicks at configurable CPS", ModuleCategory.MACROS, false);

        addSetting(cps);
        addSetting(mouseButton);
        addSetting(noPlayers);

        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 client) {
        if (!isEnabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        // Restarting the count here means the first click after field_1755 clears comes one full
        // interval later, not at once.
        if (client.field_1755 != null) {
            ticks = 0;
            return;
        }

        if (noPlayerCooldown > 0) {
            noPlayerCooldown--;
            return;
        }

        ticks++;

        int cpsVal = Math.max(1, (int) cps.getValue());
        // Up to 20 CPS one click fires every 20/cps ticks, integer-divided: 10 gives interval 2
        // (10 CPS), 7 also gives 2 (10 CPS). Above 20 it clicks every tick cps/20 times: 50 gives
        // 2 per tick (40 CPS), 30 gives 1 (20 CPS).
        int clicksPerTick = Math.max(1, cpsVal / 20);
        int interval = cpsVal <= 20 ? Math.max(1, 20 / cpsVal) : 1;

        if (ticks % interval == 0) {
            for (int i = 0; i < clicksPerTick; i++) {
                performClick(client);
            }
        }
    }

    private void performClick(class_310 client) {
        class_239 hitResult = client.field_1765;
        if (hitResult == null) return;

        String btn = mouseButton.getValue();

        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) hitResult;
            // The click is skipped and the cooldown set; at 20 ticks per second, 60 ticks is three
            // seconds.
            if (noPlayers.getValue() && entityHit.method_17782() instanceof class_1657) {
                noPlayerCooldown = 60;
                return;
            }

            if (btn.equals("Left") || btn.equals("Both")) {
                client.field_1761.method_2918(client.field_1724, entityHit.method_17782());
                client.field_1724.method_6104(class_1268.field_5808);
                // Any exception from the HUD counter is dropped so it cannot stop the click
                // already sent.
                try {
                    HudManager.getInstance().cpsWidget.addLmbClick();
                } catch (Exception ignored) {
                }
            }
            if (btn.equals("Right") || btn.equals("Both")) {
                client.field_1761.method_2905(client.field_1724, entityHit.method_17782(), class_1268.field_5808);
            }
        } else if (hitResult.method_17783() == class_239.class_240.field_1332) {
            if (btn.equals("Left") || btn.equals("Both")) {
                client.field_1761.method_2902(((class_3965) hitResult).method_17777(),
                        ((class_3965) hitResult).method_17780());
                client.field_1724.method_6104(class_1268.field_5808);
                try {
                    HudManager.getInstance().cpsWidget.addLmbClick();
                } catch (Exception ignored) {
                }
            }
            if (btn.equals("Right") || btn.equals("Both")) {
                client.field_1761.method_2896(client.field_1724, class_1268.field_5808, ((class_3965) hitResult));
            }
        }
    }
}
