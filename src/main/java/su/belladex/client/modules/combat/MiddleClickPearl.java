/*
 * Throws the item picked in the Item setting when the middle mouse button is pressed. onTick, run
 * at each end of client tick, detects the press edge and calls throwPearl, which selects the first
 * hotbar slot holding that item, sends a class_2868 for it and calls method_2919 with the main
 * hand. A few ticks later onTick selects the slot saved in oldSlot again, also sending a
 * class_2868. When method_2920 returns field_9220 the item is used with no slot change.
 */
package su.belladex.client.modules.combat;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2868;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.mixins.PlayerInventoryAccessor;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;

public class MiddleClickPearl extends AbstractModule {

    /**
     * Set by the constructor so isActive can be checked statically; the last constructed instance
     * wins.
     */
    public static MiddleClickPearl INSTANCE;

    /**
     * Slot to return to after a throw, or -1 when no return is pending.
     */
    private int oldSlot = -1;
    /**
     * Restore countdown: a throw sets 2, the next two ticks count it to 0, the third restores the
     * slot and sets -1, which means idle.
     */
    private int tickDelay = -1;
    private boolean wasMiddleClicked = false;

    public final ModeSetting itemMode = new ModeSetting("Item", "Ender Pearl", "Ender Pearl", "Fire Charge",
            "Snowball", "Egg", "Wind Charge");

    public MiddleClickPearl() {
        super("MiddleClickThrow", "Throws selected item when you middle-click", ModuleCategory.TWEAKS, false);

        INSTANCE = this;

        addSetting(itemMode);

        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick(client));
    }

    public static boolean isActive() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }

    private class_1792 getSelectedItem() {
        return switch (itemMode.getValue()) {
            case "Fire Charge" -> class_1802.field_8814;
            case "Snowball" -> class_1802.field_8543;
            case "Egg" -> class_1802.field_8803;
            case "Wind Charge" -> class_1802.field_49098;
            // Any other mode, Ender Pearl included, maps to field_8634.
            default -> class_1802.field_8634;
        };
    }

    private void onTick(class_310 client) {
        if (tickDelay > 0) {
            tickDelay--;
        } else if (tickDelay == 0) {
            tickDelay = -1;
            if (oldSlot != -1 && client.field_1724 != null) {
                ((PlayerInventoryAccessor) client.field_1724.method_31548()).setSelectedSlot(oldSlot);
                client.method_1562()
                        .method_52787(new class_2868(oldSlot));
                oldSlot = -1;
            }
        }

        // With the module on and no screen open, a middle press (its edge, as QuickThrow reads it)
        // throws once. A window handle of 0 means no window.
        long win = client.method_22683().method_4490();
        boolean pressed = isActive() && client.field_1755 == null && win != 0
                && GLFW.glfwGetMouseButton(win, GLFW.GLFW_MOUSE_BUTTON_MIDDLE) == GLFW.GLFW_PRESS;
        // Throws only on the tick the button goes from released to pressed, so holding it throws
        // once.
        if (pressed && !wasMiddleClicked) throwPearl();
        wasMiddleClicked = pressed;
    }

    public void throwPearl() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null)
            return;

        class_1934 gameMode = client.field_1761.method_2920();
        boolean isCreative = gameMode == class_1934.field_9220;

        class_1792 targetItem = getSelectedItem();
        int itemSlot = -1;

        if (isCreative) {
            client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
            return;
        }

        // Only slots 0 to 8 are searched and the first match wins; with no match the throw ends
        // with no slot change.
        for (int i = 0; i < 9; i++) {
            if (client.field_1724.method_31548().method_5438(i).method_31574(targetItem)) {
                itemSlot = i;
                break;
            }
        }

        if (itemSlot == -1)
            return;

        // Saved only when no restore is pending, so a second throw inside the delay still returns
        // to the slot held before the first.
        if (oldSlot == -1) {
            oldSlot = ((PlayerInventoryAccessor) client.field_1724.method_31548()).getSelectedSlot();
        }

        ((PlayerInventoryAccessor) client.field_1724.method_31548()).setSelectedSlot(itemSlot);
        client.method_1562()
                .method_52787(new class_2868(itemSlot));

        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);

        // Restarting the countdown means each new throw pushes the restore back.
        tickDelay = 2;
    }
}
