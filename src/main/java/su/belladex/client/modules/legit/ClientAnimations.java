/*
 * Holds settings for slot, tab and chat animations and computes slot and tab animation values on
 * demand from the caller's inputs and the wall clock. getSlotAnimOffset keeps the last slot and
 * switch time between calls, so it must be called each frame with the current slot to notice
 * changes.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

public class ClientAnimations extends AbstractModule {
    public final BooleanSetting slotAnim = new BooleanSetting("Slot Animation", true);
    public final SliderSetting slotSpeed = new SliderSetting("Slot Speed ms", 150, 50, 400, 10);
    public final BooleanSetting tabAnim = new BooleanSetting("Tab Animation", true);
    public final SliderSetting tabSpeed = new SliderSetting("Tab Speed ms", 200, 50, 400, 10);
    public final BooleanSetting chatAnim = new BooleanSetting("Chat Duration", true);
    public final SliderSetting chatDuration = new SliderSetting("Chat Display Sec", 6.0f, 2.0f, 30.0f, 1.0f);

    private static ClientAnimations INSTANCE;

    private int lastSlot = 0;
    private float slotAnimProgress = 1.0f;
    private long slotSwitchTime = 0;

    public ClientAnimations() {
        super("ClientAnimations", "Smooth UI animations for slots, tab, and chat", ModuleCategory.VISUAL, true);
        INSTANCE = this;
        
        addSetting(slotAnim); addSetting(slotSpeed);
        addSetting(tabAnim); addSetting(tabSpeed);
        addSetting(chatAnim); addSetting(chatDuration);
    }

    public static ClientAnimations getInstance() { return INSTANCE; }
    public static boolean isActive() { return INSTANCE != null && INSTANCE.isEnabled(); }

    /**
     * Cubic ease-out from 8 to 0: with Slot Speed 150, a call 75 ms after a switch gives progress
     * 0.5, t 0.5, ease 0.875 and offset 1.0; from 150 ms on it returns 0.
     */
    public float getSlotAnimOffset(int currentSlot) {
        if (!isEnabled() || !slotAnim.getValue()) return 0;
        
        if (currentSlot != lastSlot) {
            lastSlot = currentSlot;
            slotSwitchTime = System.currentTimeMillis();
        }
        
        long elapsed = System.currentTimeMillis() - slotSwitchTime;
        float duration = slotSpeed.getValue();
        slotAnimProgress = Math.min(1.0f, (float)elapsed / duration);
        
        // Easing function
        float t = 1.0f - slotAnimProgress;
        float ease = 1.0f - t * t * t;
        
        return (1.0f - ease) * 8.0f; // Offset pixel height
    }
    
    public float getTabAnimProgress(boolean tabOpen, float currentProgress, float delta) {
        if (!isEnabled() || !tabAnim.getValue()) return tabOpen ? 1.0f : 0.0f;
        
        // Tab Speed is divided by 50 to get the delta needed for a full transition: at 200 ms the
        // divisor is 4, so delta 1 moves progress by 0.25, clamped to 0 through 1.
        float speed = delta / (tabSpeed.getValue() / 50.0f);
        if (tabOpen) {
            return Math.min(1.0f, currentProgress + speed);
        } else {
            return Math.max(0.0f, currentProgress - speed);
        }
    }
}
