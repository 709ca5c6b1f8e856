/*
 * Keeps two timestamp lists, fed by addLmbClick and addRmbClick, and shows how many entries of
 * each fall within the last second. Timestamps are only pruned in render, so both lists grow
 * between frames.
 */
package su.belladex.client.hud.widgets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

public class CpsWidget extends DraggableWidget {
    private final List<Long> lmbClicks = new ArrayList<>();
    private final List<Long> rmbClicks = new ArrayList<>();

    public CpsWidget(int x, int y) {
        super("CPS", x, y, 1.0f, true);
    }

    public void addLmbClick() {
        lmbClicks.add(System.currentTimeMillis());
    }

    public void addRmbClick() {
        rmbClicks.add(System.currentTimeMillis());
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        long time = System.currentTimeMillis();
        // A click exactly 1000 ms old still counts. Example: clicks at 0, 400 and 1200 ms,
        // rendered at 1300 ms, count 2.
        lmbClicks.removeIf(t -> time - t > 1000);
        rmbClicks.removeIf(t -> time - t > 1000);

        String text = lmbClicks.size() + " | " + rmbClicks.size();
        drawSimpleWidget(context, "CPS", text, class_1802.field_8371);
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
