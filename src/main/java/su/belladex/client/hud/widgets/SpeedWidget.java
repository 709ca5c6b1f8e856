/*
 * Shows horizontal speed in blocks per second from the player's method_18798 vector with two
 * decimals, ignoring the vertical part. It shows 0.00 while there is no player.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget показывающий скорость игрока в блоках/сек
 */
public class SpeedWidget extends DraggableWidget {
    private double lastX = 0;
    private double lastZ = 0;

    public SpeedWidget(int x, int y) {
        super("Speed", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        double speed = 0;
        if (client.field_1724 != null) {
            double dx = client.field_1724.method_18798().field_1352;
            double dz = client.field_1724.method_18798().field_1350;
            // The horizontal length is treated as distance per tick and multiplied by 20 ticks a
            // second: components of 0.3 and 0.4 give 0.5 * 20 = 10.00.
            speed = Math.sqrt(dx * dx + dz * dz) * 20.0; // blocks/sec
        }
        String text = String.format("%.2f", speed);
        drawSimpleWidget(context, "Speed", text, class_1802.field_8479);
    }

    @Override
    public int getWidth() { return 100; }

    @Override
    public int getHeight() { return 24; }
}
