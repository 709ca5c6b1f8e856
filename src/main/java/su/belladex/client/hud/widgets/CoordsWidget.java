/*
 * Draws the three coordinates from field_1724 as "x, y, z" through drawSimpleWidget, and draws
 * nothing while field_1724 is null.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

public class CoordsWidget extends DraggableWidget {
    public CoordsWidget(int x, int y) {
        super("Coords", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        // The int cast truncates toward zero, so -3.7 shows as -3 and 3.7 shows as 3. Negative
        // values are not floored.
        int px = (int) client.field_1724.method_23317();
        int py = (int) client.field_1724.method_23318();
        int pz = (int) client.field_1724.method_23321();

        String text = px + ", " + py + ", " + pz;
        drawSimpleWidget(context, "XYZ", text, class_1802.field_8251);
    }

    @Override
    public int getWidth() {
        return 130;
    }

    @Override
    public int getHeight() {
        return 24;
    }
}
