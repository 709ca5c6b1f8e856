/*
 * Takes over the loading overlay shown while resources reload. A hook after the static
 * method_18819 registers nine backgrounds and a logo straight from the classpath. Unless
 * field_18219 is set, the render hook cancels vanilla drawing, eases the shadowed progress toward
 * the real reload progress, and once the reload reports done it records the finish time, reports
 * success or failure to the shadowed consumer and resizes the current screen. The overlay then
 * fades over one second and, at alpha 0, clears itself from the client and draws the current
 * screen's background. WeatherService picks which background is shown.
 */
package su.belladex.client.mixins;

import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_10799;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4011;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomTheme;

@Mixin(class_425.class)
public abstract class SplashOverlayMixin {

    /**
     * Finish time in milliseconds; -1 means the reload has not been seen as done yet.
     */
    @Shadow
    private long field_17771;
    /**
     * Smoothed progress, kept between 0 and 1.
     */
    @Shadow
    private float field_17770;
    @Shadow
    private class_310 field_18217;
    @Shadow
    @Final
    private class_4011 field_17767;
    /**
     * Receives Optional.empty on success or the caught error; the -1 guard on field_17771 lets it
     * fire only once.
     */
    @Shadow
    @Final
    private java.util.function.Consumer<Optional<Throwable>> field_18218;
    /**
     * When true, the render hook returns at once and vanilla drawing runs.
     */
    @Shadow
    @Final
    private boolean field_18219;

    /**
     * The ids registered in onInit; the render code draws by these same ids.
     */
    private static final class_2960 BG_MORNING = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_morning.png");
    private static final class_2960 BG_AFTERNOON = class_2960.method_60655("skovorodavisuals",
            "textures/gui/bg_afternoon.png");
    private static final class_2960 BG_EVENING = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_evening.png");
    private static final class_2960 BG_NIGHT = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_night.png");
    private static final class_2960 BG_WINTER = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_winter.png");
    private static final class_2960 BG_SPRING = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_spring.png");
    private static final class_2960 BG_AUTUMN = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_autumn.png");
    private static final class_2960 BG_RAIN = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_rain.png");
    private static final class_2960 BG_STORM = class_2960.method_60655("skovorodavisuals", "textures/gui/bg_storm.png");

    private static final class_2960 ICON = class_2960.method_60655("skovorodavisuals", "textures/gui/icon.png");

    /**
     * Runs after the target's static method with its texture manager, so the textures are
     * registered before any overlay frame draws them.
     */
    @Inject(method = "method_18819", at = @At("TAIL"))
    private static void onInit(class_1060 textureManager, CallbackInfo ci) {
        registerDirect(textureManager, BG_MORNING, "/assets/skovorodavisuals/textures/gui/bg_morning.png");
        registerDirect(textureManager, BG_AFTERNOON, "/assets/skovorodavisuals/textures/gui/bg_afternoon.png");
        registerDirect(textureManager, BG_EVENING, "/assets/skovorodavisuals/textures/gui/bg_evening.png");
        registerDirect(textureManager, BG_NIGHT, "/assets/skovorodavisuals/textures/gui/bg_night.png");
        registerDirect(textureManager, BG_WINTER, "/assets/skovorodavisuals/textures/gui/bg_winter.png");
        registerDirect(textureManager, BG_SPRING, "/assets/skovorodavisuals/textures/gui/bg_spring.png");
        registerDirect(textureManager, BG_AUTUMN, "/assets/skovorodavisuals/textures/gui/bg_autumn.png");
        registerDirect(textureManager, BG_RAIN, "/assets/skovorodavisuals/textures/gui/bg_rain.png");
        registerDirect(textureManager, BG_STORM, "/assets/skovorodavisuals/textures/gui/bg_storm.png");
        registerDirect(textureManager, ICON, "/assets/skovorodavisuals/textures/gui/icon.png");
    }

    // Loads a texture straight from the classpath, bypassing resource packs
    private static void registerDirect(class_1060 textureManager, class_2960 id, String path) {
        // try-with-resources closes the stream in every case; a missing file or read error is only
        // logged, that id stays unregistered, and the remaining registrations still run.
        try (java.io.InputStream stream = SplashOverlayMixin.class.getResourceAsStream(path)) {
            if (stream != null) {
                class_1011 image = class_1011.method_4309(stream);
                // The decoded image is wrapped in a new class_1043 and registered under the given
                // id.
                textureManager
                        .method_4616(id, new class_1043(() -> path, image));
            } else {
                System.err.println("[FluxVisuals] Could not find texture in classpath: " + path);
            }
        } catch (Exception e) {
            System.err.println("[FluxVisuals] Failed to load texture " + path + ": " + e.getMessage());
        }
    }

    @Inject(method = "method_25394", at = @At("HEAD"), cancellable = true)
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (field_18219)
            return;

        // Cancelled before any drawing, so the vanilla overlay never runs in this mode.
        ci.cancel();

        int width = context.method_51421();
        int height = context.method_51443();

        float reloadProgress = field_17767.method_18229();
        // Each frame moves 5% of the way toward the real progress: old 0.40 and reload 0.80 give
        // 0.42, and the clamp keeps it within 0 to 1.
        field_17770 = class_3532.method_15363(field_17770 * 0.95f + reloadProgress * 0.05f, 0, 1);

        // The -1 check makes this block run once, though the reload keeps reporting done on later
        // frames.
        if (field_17771 == -1L && field_17767.method_18787()) {
            field_17771 = class_156.method_658();
            try {
                // A throwable here is caught and handed to the consumer, so it does not escape the
                // render call.
                field_17767.method_18849();
                field_18218.accept(Optional.empty());
            } catch (Throwable t) {
                field_18218.accept(Optional.of(t));
            }

            // The current screen is re-laid-out to the window's scaled width and height.
            if (field_18217.field_1755 != null) {
                field_18217.field_1755.method_25410(field_18217.method_22683().method_4486(),
                        field_18217.method_22683().method_4502());
            }
        }

        long currentTime = class_156.method_658();
        // fadeSeconds stays -1 until field_17771 is set, which keeps alpha at 1. After that, alpha falls
        // from 1 to 0 over the first second. For example, 0.25 s gives alpha 0.75 and color
        // 0xBFFFFFFF.
        float fadeSeconds = field_17771 > -1L ? (currentTime - field_17771) / 1000.0f : -1.0f;
        float alpha = 1.0F;

        if (fadeSeconds > -1.0f) {
            alpha = 1.0f - class_3532.method_15363(fadeSeconds, 0, 1);
        }

        // Alpha is scaled to 0–255 and put in the top byte over white, so textures draw untinted
        // with fading opacity.
        int color = ((int) (alpha * 255)) << 24 | 0x00FFFFFF;

        // Seasonal Skin Selection
        su.belladex.client.weather.WeatherService.Season season = su.belladex.client.weather.WeatherService
                .getInstance().getCurrentSeason();
        su.belladex.client.weather.WeatherService.TimeOfDay time = su.belladex.client.weather.WeatherService
                .getInstance().getCurrentTimeOfDay();
        su.belladex.client.weather.WeatherService.WeatherCondition weather = su.belladex.client.weather.WeatherService
                .getInstance().getCurrentCondition();

        // Starting value, also kept when no time-of-day branch matches.
        net.minecraft.class_2960 currentBg = BG_MORNING;

        // Priority: storm, then rain, then winter season or snow, spring, autumn, and time of day
        // only when none of those apply.
        if (weather == su.belladex.client.weather.WeatherService.WeatherCondition.STORM) {
            currentBg = BG_STORM;
        } else if (weather == su.belladex.client.weather.WeatherService.WeatherCondition.RAIN) {
            currentBg = BG_RAIN;
        } else {
            if (season == su.belladex.client.weather.WeatherService.Season.WINTER
                    || weather == su.belladex.client.weather.WeatherService.WeatherCondition.SNOW) {
                currentBg = BG_WINTER;
            } else if (season == su.belladex.client.weather.WeatherService.Season.SPRING) {
                currentBg = BG_SPRING;
            } else if (season == su.belladex.client.weather.WeatherService.Season.AUTUMN) {
                currentBg = BG_AUTUMN;
            } else {
                // Fallback to time of day
                if (time == su.belladex.client.weather.WeatherService.TimeOfDay.MORNING) {
                    currentBg = BG_MORNING;
                } else if (time == su.belladex.client.weather.WeatherService.TimeOfDay.DAY) {
                    currentBg = BG_AFTERNOON;
                } else if (time == su.belladex.client.weather.WeatherService.TimeOfDay.EVENING) {
                    currentBg = BG_EVENING;
                } else if (time == su.belladex.client.weather.WeatherService.TimeOfDay.NIGHT) {
                    currentBg = BG_NIGHT;
                }
            }
        }

        // Slow zoom over a two-minute cycle
        float timeScale = (System.currentTimeMillis() % 120000) / 120000.0f;

        context.method_51448().pushMatrix();

        // At time scale t the image shifts up and left by 5t% of its size while growing by 5t%; at
        // t = 0.5, sixty seconds in, the scale is 1.025 and the shift 2.5%. When the cycle wraps,
        // t jumps back to 0.
        float offsetX = -width * 0.05f * timeScale;
        float offsetY = -height * 0.05f * timeScale;

        context.method_51448().translate(offsetX, offsetY);
        context.method_51448().scale(1.0f + 0.05f * timeScale, 1.0f + 0.05f * timeScale);

        // The config flag picks the textured background or the flat colour.
        if (su.belladex.client.config.VisualsConfig.getInstance().customMainMenuBackground) {
            context.method_25291(
                    class_10799.field_56883,
                    currentBg,
                    0, 0, 0.0f, 0.0f,
                    width, height,
                    width, height,
                    color);
        } else {
            // Solid red fallback, faded with the overlay alpha
            context.method_25294(0, 0, width, height, (((int) (alpha * 255)) << 24) | 0x00EF323D);
        }

        // Popped here so the zoom applies to the background only, not to the logo or bar.
        context.method_51448().popMatrix();

        // Once fully faded out, remove the overlay and hand over to the current screen
        if (alpha <= 0.0f) {
            // The return below skips the logo and bar on this final frame.
            field_18217.method_18502(null);
            if (field_18217.field_1755 != null) {
                field_18217.field_1755.method_25420(context, mouseX, mouseY, delta);
            } else {
                context.method_25294(0, 0, width, height, 0xFF000000);
            }
            return;
        }

        // Rounded up, so alpha 0.5 gives 128, not 127; alpha is above 0 here because the 0 case
        // returned.
        int alphaInt = (int) Math.ceil(alpha * 255);
        float smoothProgress = class_3532.method_15363(field_17770, 0, 1);

        // Logo (icon.png)
        context.method_51448().pushMatrix();
        float scale = 1.0f;
        int logoSize = 128;
        // A 128-pixel logo centred horizontally, with its centre 40 pixels above the middle;
        // height 480 gives logoY = 240 − 40 − 64 = 136.
        int logoX = width / 2 - (logoSize / 2);
        int logoY = height / 2 - 40 - (logoSize / 2);
        context.method_51448().translate(logoX, logoY);
        context.method_51448().scale(scale, scale);
        // Pulse alpha swings between 105 and 255 with a period of 2π·300 ms, about 1885 ms, then
        // is scaled by the fade: a peak of 255 at alpha 0.5 gives 127.
        int pulseAlpha = (int) (180 + 75 * Math.sin(currentTime / 300.0));
        pulseAlpha = (int) (pulseAlpha * alpha);
        int logoColor = (pulseAlpha << 24) | 0x00FFFFFF;

        context.method_25291(
                class_10799.field_56883,
                ICON,
                0, 0, 0.0f, 0.0f,
                logoSize, logoSize,
                logoSize, logoSize,
                logoColor);
        context.method_51448().popMatrix();

        // Theme color for progress bar
        CustomTheme theme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
        // Same fallback colour as when no CustomTheme module is registered.
        int themeColor = (theme != null) ? theme.getThemeColor() : 0xFF8A2BE2;
        int themeColorRGB = themeColor & 0x00FFFFFF;

        // Progress bar below the logo
        int barWidth = width / 2;
        // The bar is half the screen wide and centred, 20 pixels below the middle: width 800 gives
        // a 400-pixel bar starting at x 200.
        int barHeight = 4;
        int barX = width / 2 - barWidth / 2;
        int barY = height / 2 + 20;

        // Track (dark background)
        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, (alphaInt << 24) | 0x00222230);

        // Fill (smooth animated with theme color)
        int fillW = (int)(barWidth * smoothProgress);
        // Progress 0.42 on a 400-pixel bar fills 168 pixels; at 0 neither the fill nor the glow is
        // drawn.
        if (fillW > 0) {
            context.method_25294(barX, barY, barX + fillW, barY + barHeight, (alphaInt << 24) | themeColorRGB);

            // Glow around the filled part
            int glowAlpha = (int)(80 * alpha);
            // The glow reaches 2 pixels past the fill on every side, has alpha of at most 80, and
            // is drawn after the fill, so it lies over it.
            context.method_25294(barX - 2, barY - 2, barX + fillW + 2, barY + barHeight + 2,
                    (glowAlpha << 24) | themeColorRGB);
        }
    }
}
