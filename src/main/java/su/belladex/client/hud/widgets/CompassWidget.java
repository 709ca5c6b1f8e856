package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

/**
 * Horizontal compass strip showing the directions around the player's yaw.
 */
public class CompassWidget extends DraggableWidget {
    private static final int WIDTH = 100;
    private static final int HEIGHT = 14;

    public CompassWidget(int x, int y) {
        super("Compass", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        float yaw = client.field_1724.method_5705(tickDelta);
        // Game yaw 0 faces south; shift by 180 so north is 0, then normalize to 0-360
        yaw = ((yaw + 180) % 360 + 360) % 360;

        int cx = WIDTH / 2;

        // Background
        context.method_25294(0, 0, WIDTH, HEIGHT, 0x80000000);

        // Compass points
        String[] labels = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
        float[] angles = { 0, 45, 90, 135, 180, 225, 270, 315 };

        for (int i = 0; i < labels.length; i++) {
            float angleDiff = angles[i] - yaw;
            // Normalize diff to -180..180
            while (angleDiff > 180)
                angleDiff -= 360;
            while (angleDiff < -180)
                angleDiff += 360;

            // Map diff to pixels
            float pixelPerDegree = WIDTH / 90f; // Show 90 degrees in total width
            int px = (int) (cx + angleDiff * pixelPerDegree);

            // Labels whose centre is within 2 pixels of either edge are skipped.
            if (px >= 2 && px <= WIDTH - 2) {
                // Single-letter points (N, E, S, W) are red; two-letter points are white.
                int textColor = labels[i].length() == 1 ? 0xFFFF5555 : 0xFFFFFFFF;
                // Centered text
                int textX = px - client.field_1772.method_1727(labels[i]) / 2;
                context.method_25303(client.field_1772, labels[i], textX, 3, textColor);
            }
        }

        // Center marker
        context.method_25294(cx, 0, cx + 1, HEIGHT, 0xFFFFFF00);
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }
}
