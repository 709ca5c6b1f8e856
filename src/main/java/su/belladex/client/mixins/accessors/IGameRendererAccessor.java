/*
 * Mixin invoker interface that lets callers run class_757's method_62904 with a class_2960 id, or
 * method_62905 with no argument, on a class_757 cast to this interface.
 */
package su.belladex.client.mixins.accessors;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_757.class)
public interface IGameRendererAccessor {
    @Invoker("method_62904")
    void invokeSetPostProcessor(class_2960 id);

    @Invoker("method_62905")
    void invokeClearPostProcessor();
}
