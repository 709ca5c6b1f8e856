/*
 * Draws nothing outside the HUD editor. In the editor it fills its fixed 320 by 100 bounds with a
 * translucent purple rectangle and a label, so the region can be seen and dragged.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

public class ChatWidget extends DraggableWidget {
    public ChatWidget(int x, int y) {
        super("Chat Messages", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        if (HudManager.getInstance().isEditorMode()) {
            context.method_25294(0, 0, getWidth(), getHeight(), 0x558A2BE2);
            context.method_25303(class_310.method_1551().field_1772, "Chat Messages", 5, 5, 0xFFFFFFFF);
        }
    }

    @Override
    public int getWidth() {
        return 320;
    }

    @Override
    public int getHeight() {
        return 100;
    }
}
