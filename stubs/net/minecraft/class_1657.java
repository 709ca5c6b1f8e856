// Stand-in for the game's PlayerEntity (class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    public int field_7520, field_7495;

    protected class_1657(class_638 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.field_6021 = profile.id();
    }

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }

    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }
    @Override public class_2561 method_5476() { return method_5477(); }
    @Override public String method_5820() { return profile.name(); }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.field_7545) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.field_7545, stack);
        else super.method_5673(slot, stack);
    }

    /**
     * Fixed at 1.0 (fully charged) in this stub and ignores its argument, while the game computes
     * it from the time since the last attack.
     */
    public float method_7261(float baseTime) { return 1.0f; }
    public boolean method_68878() { return false; }
    /**
     * Messages are dropped in this stub, while the game shows them in chat or on the action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {}
}
