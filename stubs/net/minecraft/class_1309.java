// Stand-in for the game's LivingEntity (class_1309).
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public int field_6235, field_6254;
    private float health = 20.0f;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1268 activeHand;
    private int itemUseTime;

    protected class_1309(class_1299<?> type, class_638 world) {
        super(type, world);
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    /**
     * Fixed at 20 in this stub, while the game reads the maximum from the entity's max-health
     * attribute.
     */
    public float method_6063() { return 20.0f; }
    /**
     * Always 0 in this stub, unlike the game, where absorption hearts raise it.
     */
    public float method_6067() { return 0.0f; }
    public boolean method_29504() { return health <= 0; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

    public Collection<class_1293> method_6026() { return effects.values(); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }

    public void method_6019(class_1268 hand) { activeHand = hand; itemUseTime = 0; }
    public void method_6075() { activeHand = null; itemUseTime = 0; }
    public boolean method_6115() { return activeHand != null; }
    public class_1799 method_6030() { return activeHand == null ? class_1799.field_8037 : method_5998(activeHand); }
    public int method_6048() { return itemUseTime; }

    /**
     * Swinging a hand does nothing in this stub.
     */
    public void method_6104(class_1268 hand) {}
    private int method_6028() { return 6; }
    /**
     * Always false in this stub, so the entity never counts as climbing.
     */
    public boolean method_6101() { return false; }
    /**
     * Always false in this stub, so the entity never counts as gliding with an elytra.
     */
    public boolean method_6128() { return false; }

    /**
     * The movement step run on each tick is empty in this stub, so ticking moves nothing.
     */
    public void method_6007() {}

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (activeHand != null) itemUseTime++;
        method_6007();
    }
}
