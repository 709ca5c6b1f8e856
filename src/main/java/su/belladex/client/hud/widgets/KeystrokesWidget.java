/*
 * Polls the keyboard helper for W, A, S, D and Space, and GLFW for the left and right mouse
 * buttons, on every render. It then draws one tile per input, lit while the input is held. All
 * positions come from KEY_SIZE and GAP, which makes the grid 64 px wide and 80 px tall. drawKey
 * does all the painting and label centring.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.ui.SeasonalThemeManager;

/**
 * HUD widget showing which movement/action keys are currently held.
 *
 * Layout (3-column grid):
 *        [W]
 *   [A]  [S]  [D]
 *   [LMB]  [RMB]
 *       [Space]
 */
public class KeystrokesWidget extends DraggableWidget {

    // Key tile dimensions
    private static final int KEY_SIZE = 20;
    /**
     * Changing KEY_SIZE or GAP moves every tile and also changes the sizes reported by getWidth
     * and getHeight, which are computed from the same constants.
     */
    private static final int GAP      = 2;

    // Colors
    private static final int COL_BG         = 0x60000000;
    private static final int COL_BG_DOWN    = 0x90FFFFFF;
    private static final int COL_TEXT        = 0xFFFFFFFF;
    private static final int COL_TEXT_DOWN   = 0xFF000000;

    public KeystrokesWidget(int x, int y) {
        super("Keystrokes", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // The raw window handle is needed by glfwGetMouseButton, while the keyboard checks are
        // passed the window object itself.
        long window      = client.method_22683().method_4490();

        boolean w     = class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_W);
        boolean a     = class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_A);
        boolean s     = class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_S);
        boolean d     = class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_D);
        boolean space = class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_SPACE);
        // GLFW reports PRESS or RELEASE for mouse buttons, so the comparison is true only while
        // the button is held.
        boolean lmb   = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT)  == GLFW.GLFW_PRESS;
        boolean rmb   = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

        // Widget origin is at (x, y) top-left
        int row1y = 0;
        // The rows sit at y 0, 22, 44 and 66, each 20 px tile followed by a 2 px gap.
        int row2y = row1y + KEY_SIZE + GAP;
        int row3y = row2y + KEY_SIZE + GAP;
        int row4y = row3y + KEY_SIZE + GAP;

        int col0 = 0;               // left column
        // The columns sit at x 0, 22 and 44.
        int col1 = KEY_SIZE + GAP;  // middle column
        int col2 = (KEY_SIZE + GAP) * 2; // right column

        // W  (top, centred)
        drawKey(context, client, col1, row1y, KEY_SIZE, KEY_SIZE, "W", w);
        // A  S  D
        drawKey(context, client, col0, row2y, KEY_SIZE, KEY_SIZE, "A", a);
        drawKey(context, client, col1, row2y, KEY_SIZE, KEY_SIZE, "S", s);
        drawKey(context, client, col2, row2y, KEY_SIZE, KEY_SIZE, "D", d);
        // LMB  RMB  (wider boxes, row 3)
        int wideW = KEY_SIZE * 3 + GAP * 2;
        // wideW is 64, and each mouse tile gets (64 - 2) / 2 = 31 px, so the two tiles and the gap
        // between them exactly fill the row.
        int wideW2 = (wideW - GAP) / 2;
        drawKey(context, client, col0,       row3y, wideW2, KEY_SIZE, "LMB", lmb);
        drawKey(context, client, col0 + wideW2 + GAP, row3y, wideW2, KEY_SIZE, "RMB", rmb);
        // Space  (full width, row 4)
        drawKey(context, client, col0, row4y, wideW, 14, "---", space);
    }

    private void drawKey(class_332 ctx, class_310 client,
                          int x, int y, int w, int h,
                          String label, boolean pressed) {
        // The fill, outline and text colours all switch together on pressed.
        int bg = pressed ? 0xFF555560 : 0xFF22222A;
        int outline = pressed ? 0xFFFFFFFF : 0xFF15151D;
        int textCol = pressed ? 0xFFFFFFFF : 0xFFAAAAAA;

        // Background
        SeasonalThemeManager.fillRoundedRect(ctx, x - 1, y -1, w + 2, h + 2, 4, outline);

        SeasonalThemeManager.fillRoundedRect(ctx, x, y, w, h, 3, bg);

        // Label centered
        int tw = client.field_1772.method_1727(label);
        // Centring treats text as 8 px tall: in a 20 px key, y + (20 - 8) / 2 puts the text 6 px
        // down, and a label 18 px wide in a 31 px tile starts (31 - 18) / 2 = 6 px in.
        ctx.method_25303(client.field_1772, label, x + (w - tw) / 2, y + (h - 8) / 2, textCol);
    }

    @Override public int getWidth()  { return KEY_SIZE * 3 + GAP * 2; }
    /**
     * 3 * 20 + 3 * 2 + 14 = 80, which matches the bottom edge of the Space tile.
     */
    @Override public int getHeight() {
        // 4 rows + gaps
        return KEY_SIZE * 3 + GAP * 3 + 14;
    }
}
