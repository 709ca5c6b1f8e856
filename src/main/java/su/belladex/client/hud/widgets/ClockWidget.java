/*
 * Formats the current local time as 24-hour hours, minutes and seconds on each frame and draws it
 * through drawSimpleWidget under the label "Time".
 */
package su.belladex.client.hud.widgets;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.class_1802;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

public class ClockWidget extends DraggableWidget {
    /**
     * A single SimpleDateFormat is reused, and that class is not thread-safe, so render must stay
     * on one thread.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

    public ClockWidget(int x, int y) {
        super("Clock", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        String text = formatter.format(new Date());
        drawSimpleWidget(context, "Time", text, class_1802.field_8557);
    }

    @Override
    public int getWidth() {
        return 110;
    }

    @Override
    public int getHeight() {
        return 24;
    }
}
