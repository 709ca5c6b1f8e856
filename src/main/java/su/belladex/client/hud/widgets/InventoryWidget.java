/*
 * Draws a 9x3 grid of player inventory slots 9 through 35, with item icons, under an Inventory
 * header. A first pass checks whether every slot in that range is empty, and if so the widget is
 * hidden unless the HUD editor mode is on. In editor mode, the empty grid boxes are still drawn.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

/**
 * HUD widget displaying the player's inventory contents (excluding hotbar and armor)
 */
public class InventoryWidget extends DraggableWidget {
    
    public InventoryWidget(int x, int y) {
        super("Inventory", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        if (player == null) return;

        boolean inEditor = HudManager.getInstance().isEditorMode();

        // Inventory slots (9-35)
        boolean isEmpty = true;
        // The loop stops at the first non-empty slot, so isEmpty stays true only when all 27 slots
        // are empty.
        for (int i = 9; i < 36; i++) {
            if (!player.method_31548().method_5438(i).method_7960()) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty && !inEditor) return;
        int width = getWidth();
        int height = getHeight();
        drawDarkBackground(context, width, height);
        context.method_25303(client.field_1772, "Inventory", 25, 8, 0xFFFFFFFF);
        context.method_51427(new class_1799(class_1802.field_8106), 4, 3);

        // Slot grid parameters
        int slotSize = 18;
        int cols = 9;
        int startX = 4;
        int startY = 24;
        // Display main inventory slots (9-35)
        for (int i = 9; i < 36; i++) {
            // The slot index maps to a column and row counted from zero: slot 20 gives offset 11,
            // which is column 2 and row 1, drawn at (4 + 36, 24 + 18) = (40, 42).
            int x = (i - 9) % cols;
            int y = (i - 9) / cols;
            int xPos = startX + x * slotSize;
            int yPos = startY + y * slotSize;
            // Box
            context.method_25294(xPos, yPos, xPos + 18, yPos + 18, 0x44000000);
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                context.method_51427(stack, xPos + 1, yPos + 1);
                context.method_51431(client.field_1772, stack, xPos + 1, yPos + 1);
            }
        }
    }
    @Override
    public int getWidth() { return 170; }

    @Override
    public int getHeight() { return 82; }
}
