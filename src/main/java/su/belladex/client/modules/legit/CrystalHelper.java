/*
 * Rates nearby end crystals against the sum of the local player's method_6032 and method_6067
 * values and returns the worst level, and ties the module's on/off state to a HUD widget module.
 * Enabling or disabling looks up the module named after HudManager's crystalHelperWidget and
 * switches it the same way.
 */
package su.belladex.client.modules.legit;

import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_238;
import net.minecraft.class_310;

import su.belladex.client.BelladexClient;
import su.belladex.client.hud.HudManager;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

public class CrystalHelper extends AbstractModule {
    public final SliderSetting maxDist = new SliderSetting("Check Radius", 8f, 1f, 20f, 0.5f);

    private static CrystalHelper INSTANCE;

    public CrystalHelper() {
        super("CrystalHelper",
                "Danger indicator for End Crystals (green=safe, red=danger, black=lethal)",
                ModuleCategory.HUD, false);
        INSTANCE = this;
        addSetting(maxDist);
    }

    public static CrystalHelper getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onEnable() {
        if (HudManager.getInstance() != null && HudManager.getInstance().crystalHelperWidget != null) {
            // The widget shows while the HUD module named after it is on.
            BelladexClient.getInstance().getModuleManager()
                    .getModule(HudManager.getInstance().crystalHelperWidget.getName()).setEnabled(true);
        }
    }

    @Override
    protected void onDisable() {
        if (HudManager.getInstance() != null && HudManager.getInstance().crystalHelperWidget != null) {
            BelladexClient.getInstance().getModuleManager()
                    .getModule(HudManager.getInstance().crystalHelperWidget.getName()).setEnabled(false);
        }
    }

    public enum DangerLevel { SAFE, DANGER, LETHAL, NONE }

    /**
     * Returns the danger level of the nearest end crystal.
     * SAFE = far away, DANGER = nearby, LETHAL = close/instakill range.
     */
    public DangerLevel getNearestCrystalDanger() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return DangerLevel.NONE;

        float hp = client.field_1724.method_6032() + client.field_1724.method_6067();
        float radius = maxDist.getValue();

        // The box grows by the radius on every side, so its corners reach farther than the radius;
        // the distance check below drops entities in those corners.
        class_238 searchBox = client.field_1724.method_5829().method_1014(radius);
        DangerLevel worst = DangerLevel.NONE;

        for (class_1297 entity : client.field_1687.method_8333(client.field_1724, searchBox,
                e -> e instanceof class_1511)) {
            double dist = client.field_1724.method_5739(entity);
            if (dist > radius) continue;

            // Rough instakill estimate: ~24 damage at point blank
            float estimatedDmg = (float) Math.max(0, 24 - dist * 2.5);

            // With a total of 20: a crystal 2 blocks away is LETHAL by distance, one 3 blocks away
            // estimates 16.5, at least 8, so DANGER, and one 7 blocks away estimates 6.5 with
            // distance above 5, so SAFE.
            DangerLevel lvl;
            if (estimatedDmg >= hp || dist <= 2.5) {
                lvl = DangerLevel.LETHAL;
            } else if (estimatedDmg >= hp * 0.4f || dist <= 5.0) {
                lvl = DangerLevel.DANGER;
            } else {
                lvl = DangerLevel.SAFE;
            }

            // Keep the most dangerous level
            if (worst == DangerLevel.NONE || lvl.ordinal() > worst.ordinal()) {
                // NONE has the highest ordinal, so the first crystal replaces it through the
                // explicit check; after that the ordinal order SAFE < DANGER < LETHAL keeps the
                // worst.
                worst = lvl;
            }
        }
        // NONE here means no crystal within the radius; it is also returned when the player or
        // world is missing.
        return worst;
    }
}
