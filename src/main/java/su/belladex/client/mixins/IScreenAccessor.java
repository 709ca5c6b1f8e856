/*
 * Exposes three list fields of class_437 as getters, typed with class_4068, class_6379 and
 * class_364 elements. Outside code can read or edit the lists the screen itself holds.
 */
package su.belladex.client.mixins;

import java.util.List;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_437.class)
public interface IScreenAccessor {
    
    @Accessor("field_33816")
    List<class_4068> getDrawables();
    
    @Accessor("field_33815")
    List<class_6379> getSelectables();

    @Accessor("field_22786")
    List<class_364> getChildrenAccessor();
    
}
