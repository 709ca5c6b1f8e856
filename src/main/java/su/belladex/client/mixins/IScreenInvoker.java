/*
 * Exposes members of class_437 to outside code. It can add an element that is at once a class_364,
 * class_4068 and class_6379, read the field_33816 list, call method_57728 with a context and
 * alpha, clear the children, or remove one element. Each invoker calls straight through to its
 * named target, so its behaviour is the screen's own.
 */
package su.belladex.client.mixins;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface IScreenInvoker {
    
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T invokeAddDrawableChild(T drawableElement);

    @Accessor("field_33816")
    List<class_4068> getDrawables();
    
    @Invoker("method_57728")
    void invokeRenderPanoramaBackground(class_332 context, float alpha);

    @Invoker("method_37067")
    void invokeClearChildren();

    @Invoker("method_37066")
    void invokeRemove(class_364 element);
    
}
