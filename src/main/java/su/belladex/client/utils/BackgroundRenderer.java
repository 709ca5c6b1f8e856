/*
 * Draws the menu background as a seasonal or weather-based texture that zooms, pans, fades in from
 * black and crossfades when the chosen texture changes. Each call reads season, time of day and
 * condition from the WeatherService singleton and turns them into a texture id. A changed id
 * starts a 2 s crossfade from the previous one. All timing comes from the wall clock through
 * static fields, so every screen that calls this shares one animation state.
 */
package su.belladex.client.utils;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import su.belladex.client.weather.WeatherService;

public class BackgroundRenderer {

    /**
     * -1 means not yet drawn; the first call stores the current time here to start the 400 ms
     * fade-in from black.
     */
    private static long fluxInitTime = -1;
    /**
     * Texture faded out during a crossfade; on the very first call it equals the target.
     */
    private static class_2960 lastBg = null;
    private static class_2960 targetBg = null;
    private static long crossfadeStartTime = 0;
    private static final long CROSSFADE_DURATION = 2000; // 2 seconds

    public static void renderCustomBackground(class_332 context, class_437 screen) {
        int sw = screen.field_22789;
        int sh = screen.field_22790;
        
        WeatherService.Season season = WeatherService.getInstance().getCurrentSeason();
        WeatherService.TimeOfDay time = WeatherService.getInstance().getCurrentTimeOfDay();
        WeatherService.WeatherCondition weather = WeatherService.getInstance().getCurrentCondition();

        String bgName = "textures/gui/bg_morning.png";

        // Priority order: storm, then rain, then winter or snow, then spring, then autumn; time of
        // day picks the texture only when none of these match.
        if (weather == WeatherService.WeatherCondition.STORM) {
            bgName = "textures/gui/bg_storm.png";
        } else if (weather == WeatherService.WeatherCondition.RAIN) {
            bgName = "textures/gui/bg_rain.png";
        } else if (season == WeatherService.Season.WINTER || weather == WeatherService.WeatherCondition.SNOW) {
            bgName = "textures/gui/bg_winter.png";
        } else if (season == WeatherService.Season.SPRING) {
            bgName = "textures/gui/bg_spring.png";
        } else if (season == WeatherService.Season.AUTUMN) {
            bgName = "textures/gui/bg_autumn.png";
        } else {
            // If the time of day matches no case, the morning default set above stays.
            switch (time) {
                case MORNING: bgName = "textures/gui/bg_morning.png"; break;
                case DAY: bgName = "textures/gui/bg_afternoon.png"; break;
                case EVENING: bgName = "textures/gui/bg_evening.png"; break;
                case NIGHT: bgName = "textures/gui/bg_night.png"; break;
            }
        }

        class_2960 currentBg = class_2960.method_60655("skovorodavisuals", bgName);
        // A new target makes the old target the outgoing texture and restarts the crossfade clock;
        // an unchanged id leaves both alone.
        if (targetBg == null || !targetBg.equals(currentBg)) {
            lastBg = targetBg != null ? targetBg : currentBg;
            targetBg = currentBg;
            crossfadeStartTime = System.currentTimeMillis();
        }

        // Slow pan and zoom effect (simulated Ken Burns)
        float timeScale = (System.currentTimeMillis() % 120000) / 120000f;
        // Zoom oscillates between 1.0 and 1.1 over the 120 s cycle; at 30 s timeScale is 0.25, the
        // sine is 1 and the scale is 1.10.
        float scale = 1.05f + (float) Math.sin(timeScale * Math.PI * 2) * 0.05f; // Пульсация

        if (fluxInitTime == -1) {
            fluxInitTime = System.currentTimeMillis();
        }
        // Fade-in reaches 1 after 400 ms; at 200 ms it is 0.5.
        float fadeProgress = Math.min(1.0f, (System.currentTimeMillis() - fluxInitTime) / 400.0f);
        
        context.method_51448().pushMatrix();
        // Center the scale
        context.method_51448().translate(sw / 2f, sh / 2f);
        context.method_51448().scale(scale, scale);
        // Translating to the centre, scaling, then translating back makes the zoom grow from the
        // screen centre, not the top-left corner.
        context.method_51448().translate(-sw / 2f, -sh / 2f);

        // Draw black background underneath
        if (fadeProgress < 1.0f) {
            // The black fill spans three screen widths and heights so the zoom cannot expose its
            // edges; it is drawn only during the fade-in.
            context.method_25294(-sw, -sh, sw * 2, sh * 2, 0xFF000000);
        }

        // Crossfade runs 0 to 1 over 2000 ms; 500 ms after a change it is 0.25.
        float crossfadeProgress = Math.min(1.0f, (System.currentTimeMillis() - crossfadeStartTime) / (float)CROSSFADE_DURATION);

        // Parallax effect (simulated)
        context.method_51448().pushMatrix();
        // Over each 120 s cycle the image drifts up to 5% of the screen left and up while growing
        // up to 5%.
        context.method_51448().translate(-sw * 0.05f * timeScale, -sh * 0.05f * timeScale);
        context.method_51448().scale(1.0f + 0.05f * timeScale, 1.0f + 0.05f * timeScale);

        if (lastBg != null && crossfadeProgress < 1.0f) {
            // Outgoing and incoming alphas add up to about 255 × fadeProgress; with the fade-in
            // done and crossfade at 0.25 they are 191 and 63.
            int lastAlpha = (int) (255 * fadeProgress * (1.0f - crossfadeProgress));
            // Alpha goes in the top byte and the RGB stays white, so the texture is drawn
            // untinted.
            int colorLast = (lastAlpha << 24) | 0xFFFFFF;
            if (lastAlpha > 0) {
                // Texture size equals the drawn region and both UVs are 0, so the whole texture is
                // stretched over sw × sh.
                context.method_25291(class_10799.field_56883, lastBg, 0, 0, 0.0f, 0.0f, sw, sh, sw, sh, colorLast);
            }
        }
        
        int targetAlpha = (int) (255 * fadeProgress * crossfadeProgress);
        int colorTarget = (targetAlpha << 24) | 0xFFFFFF;
        if (targetAlpha > 0) {
            // At the start of a crossfade the target alpha is 0, so only the outgoing texture
            // shows until progress rises.
            context.method_25291(class_10799.field_56883, targetBg, 0, 0, 0.0f, 0.0f, sw, sh, sw, sh, colorTarget);
        }
        
        context.method_51448().popMatrix();
        // Pop both pushed matrices
        context.method_51448().popMatrix();
    }
}
