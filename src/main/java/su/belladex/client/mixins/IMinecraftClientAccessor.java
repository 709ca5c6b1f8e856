/*
 * Exposes a generated setter for class_310's field_1726. @Mutable lifts the field's final
 * modifier, so a class_320 value can be replaced at runtime.
 */
package su.belladex.client.mixins;

import net.minecraft.class_310;
import net.minecraft.class_320;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface IMinecraftClientAccessor {
    @Accessor("field_1726")
    @Mutable
    void setSession(class_320 session);
}
