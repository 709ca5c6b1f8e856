/*
 * Shows the main-hand stack from method_6047 with its icon and its name cut to 14 characters. When
 * method_7963 is true, it also shows remaining and maximum durability, coloured by their ratio. An
 * empty hand hides the widget except in HUD editor mode, where "Empty" is shown instead.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

/**
 * HUD widget displaying item in the player's main hand
 */
public class MainHandWidget extends DraggableWidget {
    
    public MainHandWidget(int x, int y) {
        super("Main Hand", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        class_1799 stack = client.field_1724.method_6047();
        boolean isEmpty = stack.method_7960();
        if (isEmpty && !HudManager.getInstance().isEditorMode()) return;

        int w = getWidth(), h = getHeight();
        drawDarkBackground(context, w, h);

        context.method_25303(client.field_1772, "Main Hand", 25, 8, 0xFFFFFFFF);
        context.method_51427(new class_1799(class_1802.field_8377), 4, 3);

        if (!stack.method_7960()) {
            context.method_51427(stack, 8, 26);
            String name = stack.method_7964().getString();
            // Longer names keep their first 14 characters and gain an ellipsis.
            if (name.length() > 14) name = name.substring(0, 14) + "…";
            context.method_25303(client.field_1772, name, 28, 28, 0xFFDDDDDD);

            if (stack.method_7963()) {
                // Remaining durability is the maximum minus method_7919, and the ratio picks green
                // above 0.6, orange above 0.3 and red otherwise: 100 of 250 gives 0.4, which is
                // orange.
                int dur = stack.method_7936() - stack.method_7919();
                int max = stack.method_7936();
                float perc = (float) dur / max;
                int durColor = perc > 0.6f ? 0xFF44CC66 : perc > 0.3f ? 0xFFFFAA00 : 0xFFFF3333;
                context.method_25303(client.field_1772, dur + " / " + max, 28, 38, durColor);
            }
        } else {
            context.method_25303(client.field_1772, "Empty", 28, 28, 0xFF777777);
        }
    }

    @Override
    public int getWidth() { return 130; }

    @Override
    public int getHeight() { return 50; }
}
