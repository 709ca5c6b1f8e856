/*
 * Counts consecutive hits reported through addHit. A hit more than 3 seconds after the previous
 * one restarts the count at 1. render shows 0 once 3 seconds pass with no hit.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

public class ComboWidget extends DraggableWidget {
    private int combo = 0;
    private long lastHitTime = 0;

    public ComboWidget(int x, int y) {
        super("Combo", x, y, 1.0f, true);
    }

    public void addHit() {
        long now = System.currentTimeMillis();
        // Example: hits at 0 s, 2 s and 6 s give counts 1, 2, then 1 again.
        if (now - lastHitTime > 3000) { // 3 seconds reset
            combo = 1;
        } else {
            combo++;
        }
        lastHitTime = now;
    }

    public void resetCombo() {
        combo = 0;
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        if (System.currentTimeMillis() - lastHitTime > 3000) {
            combo = 0;
        }

        drawSimpleWidget(context, "Combo", String.valueOf(combo), class_1802.field_8091);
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
