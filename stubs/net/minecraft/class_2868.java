// Stand-in for the game's UpdateSelectedSlotC2SPacket (class_2868).
package net.minecraft;

public class class_2868 implements class_2596<Object> {
    private final int selectedSlot;

    public class_2868(int selectedSlot) { this.selectedSlot = selectedSlot; }

    public int method_12442() { return selectedSlot; }
}
