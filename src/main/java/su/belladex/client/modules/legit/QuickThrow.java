/*
 * Throws the chosen item on a middle click while holding a sword, then restores the held slot.
 * onTick polls the middle mouse button and calls onMiddleClick once per press. onMiddleClick finds
 * the first hotbar slot holding the target item, selects it on the client and by packet, and uses
 * it with the main hand. It then selects and sends the previous slot again.
 */
package su.belladex.client.modules.legit;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2868;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.mixins.PlayerInventoryAccessor;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;

public class QuickThrow extends AbstractModule {
    public final ModeSetting item = new ModeSetting("Item", "Ender Pearl",
            "Ender Pearl", "Fire Charge", "Snowball", "Egg");

    private static QuickThrow INSTANCE;

    public QuickThrow() {
        super("QuickThrow", "Throws an item on middle click and swaps back instantly", ModuleCategory.MACROS, false);
        INSTANCE = this;
        addSetting(item);
    }

    public static QuickThrow getInstance() {
        return INSTANCE;
    }

    /**
     * Button state from the previous onTick; a throw fires only on a change from released to
     * pressed.
     */
    private boolean wasMiddleClicked = false;

    public void onTick() {
        if (!isEnabled())
            return;

        class_310 client = class_310.method_1551();
        // With no window or a screen open, the state resets, so a button still held when the
        // screen closes counts as a new press on the next tick.
        if (client.method_22683() == null || client.field_1755 != null) {
            wasMiddleClicked = false;
            return;
        }

        boolean pressed = GLFW.glfwGetMouseButton(client.method_22683().method_4490(),
                GLFW.GLFW_MOUSE_BUTTON_MIDDLE) == GLFW.GLFW_PRESS;
        if (pressed && !wasMiddleClicked) {
            onMiddleClick();
        }
        wasMiddleClicked = pressed;
    }

    public boolean onMiddleClick() {
        if (!isEnabled())
            return false;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null)
            return false;

        // Проверка — держим ли мы меч в главной руке
        String itemName = client.field_1724.method_6047().method_7909().method_7876();
        if (!itemName.contains("sword")) {
            return false;
        }

        // "Ender Pearl" and any unrecognised mode value both fall through to field_8634.
        class_1792 targetItem = switch (item.getValue()) {
            case "Fire Charge" -> class_1802.field_8814;
            case "Snowball" -> class_1802.field_8543;
            case "Egg" -> class_1802.field_8803;
            default -> class_1802.field_8634;
        };

        class_1661 inv = client.field_1724.method_31548();
        int targetSlot = -1;
        // Only hotbar indices 0 to 8 are searched, and the lowest matching index wins.
        for (int i = 0; i < 9; i++) {
            if (inv.method_5438(i).method_31574(targetItem)) {
                targetSlot = i;
                break;
            }
        }

        int currentSlot = ((PlayerInventoryAccessor) inv).getSelectedSlot();

        // Nothing happens and false is returned when the item is not in the hotbar or is already
        // selected.
        if (targetSlot != -1 && targetSlot != currentSlot) {
            int prevSlot = currentSlot;

            // Switch client side
            ((PlayerInventoryAccessor) inv).setSelectedSlot(targetSlot);

            // Send packet
            client.method_1562().method_52787(new class_2868(targetSlot));

            // Use item
            client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
            // The slot packet is sent before the use call so the client and server agree on the
            // selected slot while the item is used.
            client.field_1724.method_6104(class_1268.field_5808);

            // Swap back instantly
            ((PlayerInventoryAccessor) inv).setSelectedSlot(prevSlot);
            // The previous slot is restored and sent within the same call, so the swap lasts no
            // longer than this method.
            client.method_1562().method_52787(new class_2868(prevSlot));

            return true;
        }
        return false;
    }
}
