/*
 * Hooks the return of the sprite contents constructor, so any sprite whose id path contains
 * "nether_portal" has its image rewritten in place to gray tones. It runs once for each such
 * sprite as it is created; images with other ids are left unchanged.
 */
package su.belladex.client.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1079;
import net.minecraft.class_1084;
import net.minecraft.class_2960;
import net.minecraft.class_7677;
import net.minecraft.class_7764;
import net.minecraft.class_7771;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7764.class)
public class SpriteContentsMixin {

    /**
     * Sprite id, matched by substring against its path.
     */
    @Shadow
    @Final
    class_2960 field_40536;
    /**
     * The sprite's image, edited pixel by pixel in place.
     */
    @Shadow
    @Final
    private class_1011 field_40539;

    @Inject(method = "<init>(Lnet/minecraft/class_2960;Lnet/minecraft/class_7771;Lnet/minecraft/class_1011;Ljava/util/Optional;Ljava/util/List;Ljava/util/Optional;)V", at = @At("RETURN"))
    private void onInit(class_2960 id, class_7771 dimensions, class_1011 image,
            Optional<class_1079> animationMetadata,
            List<class_7677.class_11554<?>> additionalMetadata,
            Optional<class_1084> textureMetadata,
            CallbackInfo ci) {

        // Turns the nether portal texture grayscale (brightest channel, slightly boosted)
        if (field_40536 != null && field_40536.method_12832().contains("nether_portal")) {
            if (field_40539 != null) {
                int w = field_40539.method_4307();
                int h = field_40539.method_4323();

                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int argb = field_40539.method_61940(x, y);
                        int a = (argb >> 24) & 0xFF;

                        // Fully transparent pixels are left as they are.
                        if (a == 0) {
                            continue;
                        }

                        int r = (argb >> 16) & 0xFF;
                        int g = (argb >> 8) & 0xFF;
                        int b = argb & 0xFF;

                        // Examples: (200, 100, 50) gives 200 × 1.15 = 230; (240, 10, 10) gives
                        // 276, capped at 255.
                        int lum = Math.max(r, Math.max(g, b));
                        lum = Math.min(255, (int) (lum * 1.15f));

                        // Alpha is kept, and all three colour channels get the same level.
                        int grayArgb = (a << 24) | (lum << 16) | (lum << 8) | lum;
                        field_40539.method_61941(x, y, grayArgb);
                    }
                }
            }
        }
    }
}
