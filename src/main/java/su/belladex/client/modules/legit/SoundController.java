/*
 * Scales sound volume per category. Four percentage sliders each cover a group of sound IDs.
 * getMultiplierFor picks the group by substring match on the ID and turns that slider's percentage
 * into a multiplier.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class SoundController extends AbstractModule {

    /**
     * Percentages run from 0 to 300 in steps of 5. A value of 100 maps to a multiplier of 1.0, and
     * 300 maps to 3.0.
     */
    public final SliderSetting hitVolume = new SliderSetting("Hit Volume %", 100, 0, 300, 5);
    public final SliderSetting stepVolume = new SliderSetting("Steps Volume %", 100, 0, 300, 5);
    public final SliderSetting breakVolume = new SliderSetting("Break Volume %", 100, 0, 300, 5);
    public final SliderSetting hurtVolume = new SliderSetting("Hurt Volume %", 100, 0, 300, 5);

    private static SoundController INSTANCE;

    public SoundController() {
        super("SoundController", "Advanced sound volume mixer per category", ModuleCategory.TWEAKS, false);
        INSTANCE = this;
        addSetting(hitVolume);
        addSetting(stepVolume);
        addSetting(breakVolume);
        addSetting(hurtVolume);
    }

    public static SoundController getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 1.0 while disabled. Otherwise the checks run in order and the first match wins, so
     * an ID containing both "step" and "hit" uses stepVolume. Matching is a case-sensitive
     * substring test, and a null ID throws a NullPointerException when enabled.
     */
    public float getMultiplierFor(String soundId) {
        if (!isEnabled()) return 1.0f;

        // Решаем, к какой категории относится звук по его ID
        if (soundId.contains("step") || soundId.contains("walk")) {
            return stepVolume.getValue() / 100.0f;
        } else if (soundId.contains("hit") || soundId.contains("attack") || soundId.contains("punch")) {
            // For example, with hitVolume at 150, "entity.player.attack.strong" gives 150 / 100 =
            // 1.5.
            return hitVolume.getValue() / 100.0f;
        } else if (soundId.contains("break") || soundId.contains("dig")) {
            return breakVolume.getValue() / 100.0f;
        } else if (soundId.contains("hurt") || soundId.contains("damage")) {
            return hurtVolume.getValue() / 100.0f;
        }

        // IDs matching no keyword play unscaled.
        return 1.0f;
    }
}
