// Stand-in for the game's PlayerInventory (class_1661).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    private static final class_1304[] EXTRA_SLOTS = { class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169, class_1304.field_6171 };

    private final class_1657 player;
    private final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    int field_7545;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        return slot - 36 < EXTRA_SLOTS.length ? player.method_6118(EXTRA_SLOTS[slot - 36]) : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot - 36 < EXTRA_SLOTS.length) player.method_5673(EXTRA_SLOTS[slot - 36], stack);
    }

    public void method_7377(class_1661 other) {
        for (int i = 0; i < 36 + EXTRA_SLOTS.length; i++) method_5447(i, other.method_5438(i).method_7972());
        field_7545 = other.field_7545;
    }
}
