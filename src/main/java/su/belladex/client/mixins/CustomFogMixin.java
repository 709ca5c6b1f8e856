package su.belladex.client.mixins;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomFog;

/**
 * Миксин для кастомного цвета тумана.
 * Перехватывает получение цвета тумана и заменяет его на кастомный, если модуль CustomFog активен
 * и включён параметр customColor.
 */
@Mixin(class_758.class)
public class CustomFogMixin {

    /**
     * Перехват метода получения цвета тумана.
     * Мы перехватываем возвращаемое значение и заменяем его на цвет из модуля CustomFog,
     * если customColor включён.
     */
    @Inject(method = "method_62185", at = @At("RETURN"), cancellable = true)
    private static void onGetFogColor(class_4184 camera, float tickProgress, class_638 world, int viewDistance, float skyDarkness, 
                                       CallbackInfoReturnable<Vector4f> cir) {
        // Runs after the original, so its computed color is available as the source of alpha.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;

        CustomFog mod = BelladexClient.getInstance().getModuleManager().getModule(CustomFog.class);
        if (mod != null && mod.isEnabled() && mod.customColor.getValue()) {
            int col = mod.color.getColor();
            // Unpacks 0xRRGGBB into 0..1 floats, ignoring the top byte. For example, 0xFF8000
            // gives r 1.0, g about 0.502, b 0.0.
            float r = ((col >> 16) & 0xFF) / 255.0f;
            float g = ((col >> 8) & 0xFF) / 255.0f;
            float b = (col & 0xFF) / 255.0f;

            Vector4f originalColor = cir.getReturnValue();
            // Alpha is taken from the original result, not from the custom color, and is 1.0 when
            // that result is null.
            float a = (originalColor != null) ? originalColor.w() : 1.0f;

            cir.setReturnValue(new Vector4f(r, g, b, a));
        }
    }
}
