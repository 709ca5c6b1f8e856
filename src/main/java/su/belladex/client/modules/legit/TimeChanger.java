/*
 * Maps a chosen time-of-day preset to a fixed time value through getTimeValue.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;

public class TimeChanger extends AbstractModule {

    public final ModeSetting time = new ModeSetting("Time", "Day", "Day", "Noon", "Sunset", "Night", "Midnight");

    public TimeChanger() {
        super("TimeChanger", "Changes time client-side (Visual only)", ModuleCategory.VISUAL, false);
        addSetting(time);
    }

    public long getTimeValue() {
        // "Day" and any string not listed both fall through to 1000L. For example, "Sunset"
        // returns 12000L.
        switch (time.getValue()) {
            case "Noon":    return 6000L;
            case "Sunset":  return 12000L;
            case "Night":   return 13000L;
            case "Midnight":return 18000L;
            case "Day":
            default:        return 1000L;
        }
    }
}
