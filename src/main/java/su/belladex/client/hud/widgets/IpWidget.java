/*
 * Shows the string field_3761 from the current method_1558 server entry as the widget title. The
 * widget stays hidden when there is no player, no server entry, or when that string is null.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_642;

import su.belladex.client.hud.DraggableWidget;

/**
 * HUD widget показывающий IP сервера
 */
public class IpWidget extends DraggableWidget {
    
    public IpWidget(int x, int y) {
        super("IP", x, y, 1.0f, false);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        String ip = null;
        
        if (client.method_1558() != null) {
            class_642 serverInfo = client.method_1558();
            ip = serverInfo.field_3761;
        }
        
        if (ip == null) return;
        // The address goes in the label position, so an empty string is passed as the value.
        drawSimpleWidget(context, ip, "", class_1802.field_8251);
    }
    
    @Override
    public int getWidth() { return 120; }
    
    @Override
    public int getHeight() { return 24; }
}
