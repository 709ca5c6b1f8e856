/*
 * Sends up to five stored chat lines or commands on their own timers while enabled. The
 * constructor creates five CommandEntry slots and registers each slot's Active and Interval
 * settings; onTick, at each end of client tick, advances the counter of every active slot with a
 * non-empty command and sends it when the counter reaches its interval. Text starting with a slash
 * is sent through method_45730 without the slash, anything else through method_45729.
 */
package su.belladex.client.modules.legit;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

public class AutoCommand extends AbstractModule {

    /**
     * One timer slot; the command text is a plain field set elsewhere, not a registered setting.
     */
    public static class CommandEntry {
        public final SliderSetting interval;
        public final BooleanSetting enabled;
        public String command = "";
        public final String id;
        /**
         * Ticks since this slot last sent; it pauses rather than resets while the slot is inactive
         * or the module is blocked.
         */
        private int ticks = 0;

        public CommandEntry(int index) {
            this.id = "Slot " + (index + 1);
            this.interval = new SliderSetting("Interval " + (index + 1), 30.0f, 1.0f, 300.0f, 1.0f);
            this.enabled = new BooleanSetting("Active " + (index + 1), false);
        }
    }

    public final List<CommandEntry> entries = new ArrayList<>();
    private static AutoCommand INSTANCE;

    public AutoCommand() {
        super("AutoCommand", "Auto-sends commands/messages on timer", ModuleCategory.BINDS, false);
        INSTANCE = this;
        
        // Создаем 5 слотов команд
        for (int i = 0; i < 5; i++) {
            CommandEntry entry = new CommandEntry(i);
            entries.add(entry);
            addSetting(entry.enabled);
            addSetting(entry.interval);
        }

        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    public static AutoCommand getInstance() {
        return INSTANCE;
    }

    private void onTick(class_310 client) {
        if (!isEnabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1755 != null) return;

        for (CommandEntry entry : entries) {
            if (!entry.enabled.getValue()) continue;
            if (entry.command == null || entry.command.isEmpty()) continue;

            entry.ticks++;
            // Seconds become ticks at 20 per second: the default 30 gives 600 ticks, and the
            // counter resets to 0 after each send.
            int intervalTicks = (int) (entry.interval.getValue() * 20);
            if (entry.ticks >= intervalTicks) {
                entry.ticks = 0;
                String cmd = entry.command;
                if (cmd.startsWith("/")) {
                    client.field_1724.field_3944.method_45730(cmd.substring(1));
                } else {
                    client.field_1724.field_3944.method_45729(cmd);
                }
            }
        }
    }
}
