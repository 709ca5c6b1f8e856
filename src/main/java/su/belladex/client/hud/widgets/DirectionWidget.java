/*
 * Shows a "Facing" widget whose value is the name of the player's method_5735 direction with its
 * first letter upper-cased; nothing is drawn while there is no player.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget показывающий направление взгляда игрока
 */
public class DirectionWidget extends DraggableWidget {
    
    public DirectionWidget(int x, int y) {
        super("Direction", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        class_2350 dir = client.field_1724.method_5735();
        // Only the first character changes case, so for example "north" becomes "North".
        String text = dir.method_15434().substring(0, 1).toUpperCase() + dir.method_15434().substring(1);
        drawSimpleWidget(context, "Facing", text, class_1802.field_27070);
    }
    
    @Override
    public int getWidth() { return 100; }
    
    @Override
    public int getHeight() { return 24; }
}
