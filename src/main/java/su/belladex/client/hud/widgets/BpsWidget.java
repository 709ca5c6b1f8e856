/*
 * Draws the horizontal distance per second of field_1724, with two decimals, through
 * drawSimpleWidget. The value is kept in fields across frames and is recomputed only when at least
 * 500 ms have passed since the last sample.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

public class BpsWidget extends DraggableWidget {
    private double lastX, lastY, lastZ;
    private double bps = 0;
    private long lastTime = 0;

    public BpsWidget(int x, int y) {
        super("BPS", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            long now = System.currentTimeMillis();
            // Between samples, the stored bps is redrawn unchanged. Example: moving 2.8 in x and 0
            // in z over 500 ms gives 2.8 / 0.5 = 5.60.
            if (now - lastTime >= 500) {
                double px = client.field_1724.method_23317();
                double py = client.field_1724.method_23318();
                double pz = client.field_1724.method_23321();

                // Horizontal distance only
                double dx = px - lastX;
                double dz = pz - lastZ;
                double dist = Math.sqrt(dx * dx + dz * dz);

                bps = dist / ((now - lastTime) / 1000.0);

                lastX = px;
                lastY = py;
                lastZ = pz;
                lastTime = now;
            }
        }

        String text = String.format("%.2f", bps);
        drawSimpleWidget(context, "BPS", text, class_1802.field_8153);
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public int getHeight() {
        return 24;
    }
}
