/*
 * Applies a mixin to class_309 that adds no fields, methods or injections.
 */
package su.belladex.client.mixins;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_309.class)
public class KeyboardMixin {
}
