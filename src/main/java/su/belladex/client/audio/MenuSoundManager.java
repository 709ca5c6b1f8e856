/*
 * Picks and plays the menu's ambient loop and short effect sounds through one shared instance that
 * holds the open flag and the current loop. onMenuOpened picks a loop from WeatherService's
 * weather and season, updateAmbientSound can be called again to cross-fade when those change, and
 * onMenuClosed lets the loop fade out. Every play method returns early while the menu is closed.
 */
package su.belladex.client.audio;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import su.belladex.client.weather.WeatherService;

public class MenuSoundManager {

    private static MenuSoundManager instance;
    private AmbientSoundLoop currentAmbientLoop;
    private boolean menuOpen = false;
    private long lastMicroSoundTime = 0;

    private MenuSoundManager() {}

    public static MenuSoundManager getInstance() {
        if (instance == null) instance = new MenuSoundManager();
        return instance;
    }

    public void onMenuOpened() {
        this.menuOpen = true;
        updateAmbientSound();
    }

    public void onMenuClosed() {
        this.menuOpen = false;
        if (currentAmbientLoop != null) {
            currentAmbientLoop.stopSound();
        }
    }

    public void updateAmbientSound() {
        if (!menuOpen) return;

        WeatherService.Season season = WeatherService.getInstance().getCurrentSeason();
        WeatherService.WeatherCondition weather = WeatherService.getInstance().getCurrentCondition();

        // This default is kept when the weather is not RAIN or STORM and the season matches none
        // of the four checked. It is the same sound AUTUMN picks.
        class_3414 targetSound = class_3417.field_22458.comp_349(); 

        if (weather == WeatherService.WeatherCondition.RAIN || weather == WeatherService.WeatherCondition.STORM) {
            targetSound = class_3417.field_14946;
        } else {
            if (season == WeatherService.Season.WINTER) targetSound = class_3417.field_23791.comp_349();
            else if (season == WeatherService.Season.SPRING) targetSound = class_3417.field_14564.comp_349();
            else if (season == WeatherService.Season.SUMMER) targetSound = class_3417.field_22452.comp_349();
            else if (season == WeatherService.Season.AUTUMN) targetSound = class_3417.field_22458.comp_349();
        }

        // When method_4793 is false for the current loop and its method_4775 equals the target's
        // comp_3319, the loop is kept and only raised back to volume 1. This also revives a loop
        // still fading out after onMenuClosed.
        if (currentAmbientLoop != null && !currentAmbientLoop.method_4793()) {
            if (currentAmbientLoop.method_4775().equals(targetSound.comp_3319())) {
                currentAmbientLoop.setTargetVolume(1.0f);
                return;
            }
            // Otherwise the old loop fades out while the new one, which starts at volume 0, fades
            // in by 0.02 per method_16896 call, so it takes 50 calls to reach full volume.
            currentAmbientLoop.stopSound();
        }

        currentAmbientLoop = new AmbientSoundLoop(targetSound, class_3419.field_15256); 
        currentAmbientLoop.setTargetVolume(1.0f);
        class_310.method_1551().method_1483().method_4873(currentAmbientLoop);
    }

    public void playLightningStrike() {
        if (!menuOpen) return;
        class_310.method_1551().method_1483().method_4873(
                class_1109.method_4758(class_3417.field_14865, 1.0f)
        );
    }

    public void playSwipeSound(boolean isLeaf) {
        if (!menuOpen) return;
        long now = System.currentTimeMillis();
        // Играем микро-звук не чаще раза в 200 мс
        if (now - lastMicroSoundTime > 200) {
            lastMicroSoundTime = now;
            class_3414 sound = isLeaf ? class_3417.field_28566 : class_3417.field_14660;
            // The third argument changes on each call and falls in [0.8, 1.2).
            class_310.method_1551().method_1483().method_4873(
                    class_1109.method_4757(sound, 1.0f, (float) (0.8 + Math.random() * 0.4))
            );
        }
    }
}
