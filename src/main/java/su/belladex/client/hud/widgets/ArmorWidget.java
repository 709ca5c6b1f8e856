/*
 * Draws one icon row for each of four inventory slots, top to bottom, each with a colored
 * durability percentage whose placement is read from the config on every frame. Outside the HUD
 * editor, empty slots are skipped but still leave a gap. In the editor, a preview item fills each
 * empty slot so the layout can be positioned.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import su.belladex.client.BelladexClient;
import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

public class ArmorWidget extends DraggableWidget {
    public ArmorWidget(int x, int y) {
        super("Armor", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        boolean inEditor = HudManager.getInstance().isEditorMode();

        int[] slots = { 39, 38, 37, 36 }; // Helmet, Chestplate, Leggings, Boots
        // Entries line up by index with slots, so previewItems[i] stands in for slots[i] when that
        // slot is empty in the editor.
        class_1792[] previewItems = {
                class_1802.field_8805,
                class_1802.field_8058,
                class_1802.field_8348,
                class_1802.field_8285
        };

        // Rows start 24 pixels down. Each row then advances drawY by 18, or by 28 when the
        // percentage is placed below the item.
        int drawY = 24;
        for (int i = 0; i < slots.length; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slots[i]);

            if (stack.method_7960()) {
                if (!inEditor) {
                    drawY += 18;
                    continue;
                } else {
                    stack = new class_1799(previewItems[i]);
                }
            }

            int itemX = 4;
            context.method_51427(stack, itemX, drawY);
            context.method_51431(client.field_1772, stack, itemX, drawY);

            if (stack.method_7963()) {
                int maxDmg = stack.method_7936();
                int curDmg = stack.method_7919();
                // Example with max 363 and damage 120: (1 - 120/363) * 100 = 66.94, and the int
                // cast truncates it to 66.
                int durPct = (int) ((1f - (float) curDmg / maxDmg) * 100);

                // The tests run in order, so a value of 30 or less ends red even though it also
                // passed the yellow test. Values above 60 stay green.
                int durColor = 0xFF55FF55; // Green
                if (durPct <= 60)
                    durColor = 0xFFFFFF55; // Yellow
                if (durPct <= 30)
                    durColor = 0xFFFF5555; // Red

                String text = durPct + "%";
                int textW = client.field_1772.method_1727(text);

                int pctPos = BelladexClient.getInstance().getConfigManager().getConfig().armorPctPos;
                int textX = itemX + 20; // Default Right
                int textY = drawY + 4;

                // A pctPos of 0, or any value other than 1 to 3, keeps the default right-hand
                // placement. Top and Bottom center the text on itemX + 8.
                if (pctPos == 1)
                    textX = itemX - textW - 4; // Left
                else if (pctPos == 2) {
                    textX = itemX + 8 - textW / 2;
                    textY = drawY - 8;
                } // Top
                else if (pctPos == 3) {
                    textX = itemX + 8 - textW / 2;
                    textY = drawY + 18;
                } // Bottom

                context.method_25303(client.field_1772, text, textX, textY, durColor);
            }

            // Adjust drawY increment if Bottom position was used
            if (stack.method_7963()
                    && BelladexClient.getInstance().getConfigManager().getConfig().armorPctPos == 3)
                drawY += 28;
            else
                drawY += 18;
        }
    }

    @Override
    public int getWidth() {
        return 50;
    }

    @Override
    public int getHeight() {
        return 96;
    }
}
