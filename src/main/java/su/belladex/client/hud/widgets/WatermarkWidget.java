/*
 * Draws a one-line strip showing the current FPS and a ping looked up on the client's network
 * handler, sized to the measured text.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

import su.belladex.client.hud.DraggableWidget;

public class WatermarkWidget extends DraggableWidget {

    public WatermarkWidget(int x, int y) {
        super("Watermark", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        int fps = client.method_47599();
        int ping = 0;
        // Ping stays 0 until both method_1562() and field_1724 exist and an entry is found for
        // field_1724's method_5667().
        if (client.method_1562() != null && client.field_1724 != null) {
            class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
            if (entry != null) ping = entry.method_2959();
        }
        
        String text = String.format("Pulse Visuals | FPS: %d | Ping: %dms", fps, ping);
        // The text is drawn at x 5, so the extra 10 leaves 5 pixels of padding on each side.
        int width = client.field_1772.method_1727(text) + 10;
        
        context.method_25294(0, 0, width, 14, 0xAA111111);
        context.method_25303(client.field_1772, text, 5, 3, 0xFFA020F0);
    }

    @Override
    public int getWidth() {
        class_310 client = class_310.method_1551();
        // This measures a fixed sample with three-digit values, so the reported width does not
        // follow the live text that render draws.
        return client.field_1772.method_1727("Pulse Visuals | FPS: 999 | Ping: 999ms") + 10;
    }

    @Override
    public int getHeight() { return 14; }
}
