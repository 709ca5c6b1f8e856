package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

/**
 * HUD adapter for the vanilla scoreboard sidebar.
 * Provides positioning only.
 */
public class ScoreboardWidget extends DraggableWidget {

    private int actualWidth = 100;
    private int actualHeight = 100;

    public ScoreboardWidget(int x, int y) {
        super("Scoreboard", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        // Draws nothing outside the editor; getWidth/getHeight still report the sidebar size.
        if (HudManager.getInstance().isEditorMode()) {
            // Draw a faint background so we can see the widget bounds in the editor
            context.method_25294(0, 0, actualWidth, actualHeight, 0x55FFAA00);
            context.method_25303(class_310.method_1551().field_1772, "Scoreboard", 5, 5, 0xFFFFAA00);
        }
    }

    /**
     * Size is set from outside. Until then the bounds stay at 100 × 100.
     */
    public void updateSize(int width, int height) {
        this.actualWidth = width;
        this.actualHeight = height;
    }

    @Override
    public int getWidth() {
        return actualWidth;
    }

    @Override
    public int getHeight() {
        return actualHeight;
    }
}
