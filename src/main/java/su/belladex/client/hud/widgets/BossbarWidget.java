/*
 * Draws nothing in normal play. In the HUD editor it fills its fixed 182 by 20 bounds with a
 * translucent rounded rectangle and a label, so the area can be seen and dragged.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;
import su.belladex.client.ui.SeasonalThemeManager;

public class BossbarWidget extends DraggableWidget {
    public BossbarWidget(int x, int y) {
        super("Bossbar", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        if (HudManager.getInstance().isEditorMode()) {
            SeasonalThemeManager.fillRoundedRect(context, 0, 0, getWidth(), getHeight(), 4,
                    0x88FF55FF);
            context.method_25303(class_310.method_1551().field_1772, "Bossbar Area", 5, 5, 0xFFFFFFFF);
        }
    }

    @Override
    public int getWidth() {
        return 182; // standard bossbar width
    }

    @Override
    public int getHeight() {
        return 20;
    }
}
