/*
 * Sets the Ping value to "SP" when method_1542 is true, and otherwise to the latency in the local
 * player's entry from the network handler, followed by "ms". The value stays "?" when no handler,
 * player or entry is found.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget showing ping in milliseconds
 */
public class PingWidget extends DraggableWidget {
	
	public PingWidget(int x, int y) {
		super("Ping", x, y, 1f, true);
	}
	
	@Override
	public void render(class_332 context, float delta) {
		class_310 mc = class_310.method_1551();
		String ping = "?";
		if (mc.method_1542()) {
			ping = "SP";
		} else if (mc.method_1562() != null && mc.field_1724 != null) {
			// The entry is looked up by the player's method_5667 key, and a missing entry leaves
			// the value at "?".
			class_640 entry = mc.method_1562().method_2871(mc.field_1724.method_5667());
			if (entry != null) {
				ping = entry.method_2959() + "ms";
			}
		}
		// Always show the 'Ping' label, even if value is unknown
		drawSimpleWidget(context, "Ping", ping, class_1802.field_8619);
	}
	
	@Override
	public int getWidth() { return 100; }
	@Override
	public int getHeight() { return 24; }
}
