/*
 * Shows the value from the local player's method_6032 with one decimal place under the label
 * Health; nothing is drawn while there is no player.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget показывающий здоровье игрока
 */
public class HealthWidget extends DraggableWidget {
    
    public HealthWidget(int x, int y) {
        super("Health", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        float health = client.field_1724.method_6032();
        // String.format uses the default locale, so the decimal separator can be a comma.
        String text = String.format("%.1f", health);
        drawSimpleWidget(context, "Health", text, class_1802.field_8463);
    }
    
    @Override
    public int getWidth() { return 100; }
    
    @Override
    public int getHeight() { return 24; }
}
