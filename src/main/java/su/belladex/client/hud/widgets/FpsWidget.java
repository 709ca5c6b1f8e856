/*
 * Reads the frame counter from the client on every render and shows it through drawSimpleWidget;
 * unlike most of the other widgets, it needs no player to draw.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget показывающий FPS игры
 */
public class FpsWidget extends DraggableWidget {
    
    public FpsWidget(int x, int y) {
        super("FPS", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        int fps = class_310.method_1551().method_47599();
        String text = String.valueOf(fps);
        drawSimpleWidget(context, "FPS", text, class_1802.field_8530);
    }
    
    @Override
    public int getWidth() { return 100; }
    
    @Override
    public int getHeight() { return 24; }
}
