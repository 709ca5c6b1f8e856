/*
 * Forces sprint each client tick while enabled. A tick listener registered in the constructor
 * checks a movement key and two player states before setting sprint.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class ToggleSprint extends AbstractModule {

    public ToggleSprint() {
        super("ToggleSprint", "Automatically sprints for you", ModuleCategory.TWEAKS, true);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The null check on field_1724 skips ticks where that field is not present.
            if (isEnabled() && client.field_1724 != null) {
                // If moving forward, not sneaking and not running into a wall, force sprint
                if (client.field_1690.field_1894.method_1434() && !client.field_1724.method_5715()) {
                    if (!client.field_1724.field_5976) {
                        // The listener only ever passes true, so it never turns sprint off.
                        client.field_1724.method_5728(true);
                    }
                }
            }
        });
    }
}
