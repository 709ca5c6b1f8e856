/*
 * Measures the wall time between consecutive render calls, keeps the most recent 120 gaps in a
 * queue, and draws the latest gap in whole milliseconds above a bar graph of the stored gaps.
 * render calls onFrameRendered itself, so each drawn frame records one sample, and any outside
 * call adds one more.
 */
package su.belladex.client.hud.widgets;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.utils.ModernFont;

public class FrametimeGraphWidget extends DraggableWidget {
    /**
     * Holds nanosecond gaps with the oldest at the head; one add followed by at most one poll
     * keeps the size at MAX_FRAMES or less.
     */
    private final Queue<Long> frameTimes = new ConcurrentLinkedQueue<>();
    private final int MAX_FRAMES = 120; // Track last 120 frames
    /**
     * Starts at construction time, so the first sample spans from construction to the first
     * render.
     */
    private long lastFrameTime = System.nanoTime();
    private int lastRenderedFrametimeMs = 0;

    public FrametimeGraphWidget(int x, int y) {
        super("FrametimeGraph", x, y, 1.0f, false);
    }

    @Override
    public int getWidth() {
        return 220;
    }

    @Override
    public int getHeight() {
        return 50;
    }

    /**
     * Call this each frame to record frametime.
     */
    public void onFrameRendered() {
        long now = System.nanoTime();
        long diff = now - lastFrameTime;
        lastFrameTime = now;
        // Integer division truncates, so a 16.9 ms gap shows as 16.
        lastRenderedFrametimeMs = (int) (diff / 1_000_000);
        frameTimes.add(diff);
        if (frameTimes.size() > MAX_FRAMES) frameTimes.poll();
    }

    @Override
    public void render(class_332 context, float tickDelta) {

        onFrameRendered();

        int x = 0, y = 0;
        int w = getWidth(), h = getHeight();

        // Background
        context.method_25294(x, y, x + w, y + h, 0x99000000);

        int currentY = y + 5;
        ModernFont.drawCentered(context, lastRenderedFrametimeMs + " ms", x + w / 2, currentY, 0xFFFFFFFF);
        currentY += 15;

        // Render graph
        int graphHeight = 20;
        int graphWidth = w - 20;
        int graphX = x + 10;
        int graphY = currentY;

        // Draw graph background/axis
        context.method_25294(graphX, graphY, graphX + graphWidth, graphY + graphHeight, 0x55000000);

        Long[] frames = frameTimes.toArray(new Long[0]);
        if (frames.length > 1) {
            // The step is fixed for 120 samples, so a queue that is not yet full fills only the
            // left part of the graph; with a graphWidth of 200, stepX is about 1.68 px.
            float stepX = (float) graphWidth / (MAX_FRAMES - 1);
            long maxFrametime = 50_000_000; // 50ms (20fps) as baseline for scale

            for (int i = 0; i < frames.length - 1; i++) {
                int x1 = (int) (graphX + i * stepX);
                int x2 = (int) (graphX + (i + 1) * stepX);

                // Height is linear, with 50 ms filling all 20 px and longer frames clamped: a 25
                // ms frame gives 25e6 * 20 / 50e6 = 10 px above the bottom.
                int y1 = (int) (graphY + graphHeight - Math.min(graphHeight, (frames[i] * graphHeight) / maxFrametime));
                int y2 = (int) (graphY + graphHeight - Math.min(graphHeight, (frames[i+1] * graphHeight) / maxFrametime));

                // Draw simple lines using fill for pixel look
                context.method_25294(x1, Math.min(y1, y2), x2 + 1, Math.max(y1, y2) + 1, 0xFF55FF55);
            }
        }
    }
}
