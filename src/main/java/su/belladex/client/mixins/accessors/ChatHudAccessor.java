/*
 * Mixin accessor interface that exposes the fields field_2061 and field_2064 of class_338 as
 * getters and its method_44813 as an invoker, so callers can read those lists or run that method
 * on any class_338 cast to this interface.
 */
package su.belladex.client.mixins.accessors;

import java.util.List;

import net.minecraft.class_303;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_338.class)
public interface ChatHudAccessor {
    @Accessor("field_2061")
    List<class_303> getMessages();

    @Accessor("field_2064")
    List<class_303.class_7590> getVisibleMessages();

    @Invoker("method_44813")
    void invokeRefresh();
}
