/*
 * Turns drops in entity health into short-lived numeric markers. The constructor registers one
 * end-of-tick callback, which does nothing while the module is off or the client's field_1687 or
 * field_1724 is null. Otherwise it compares each nearby entity's health with the value stored in
 * lastHealth and appends a float[6] to the static indicators list for every decrease. It then ages
 * the markers and removes expired ones. The list is public and static, so readers elsewhere see
 * each entry as it is added and removed.
 */
package su.belladex.client.modules.legit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_638;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.SliderSetting;

/**
 * Отслеживает здоровье сущностей в радиусе 40 блоков и записывает парящие числа урона.
 * Каждый индикатор: x, y, z, урон, оставшееся время, полное время (в тиках).
 */
public class DamageIndicator extends AbstractModule {

    public final BooleanSetting playersOnly = new BooleanSetting("Players Only", false);
    public final SliderSetting duration = new SliderSetting("Duration", 1.5f, 0.5f, 3.0f, 0.1f);

    public static final List<float[]> indicators = new ArrayList<>();
    /**
     * Keyed by entity id. Entries stay while the world does, so an entity returning to range is
     * compared with the health it had when last seen; a new world reuses ids, so it starts afresh.
     */
    private final Map<Integer, Float> lastHealth = new HashMap<>();
    /**
     * Compared by reference, so a different world object clears lastHealth before any comparison
     * is made.
     */
    private class_638 lastWorld;

    public DamageIndicator() {
        super("DamageIndicator", "Shows floating damage numbers when entities are hit", ModuleCategory.VISUAL, false);
        addSetting(playersOnly);
        addSetting(duration);
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled() || client.field_1687 == null || client.field_1724 == null) return;
            
            if (client.field_1687 != lastWorld) {
                lastHealth.clear();
                lastWorld = client.field_1687;
            }
            // Converts seconds to callbacks at 20 per second, so the default 1.5 gives 30.
            float d = duration.getValue() * 20.0f;
            class_238 searchBox = client.field_1724.method_5829().method_1014(40);
            List<class_1309> entities = client.field_1687.method_8390(class_1309.class, searchBox, e -> true);
            
            for (class_1309 entity : entities) {
                if (playersOnly.getValue() && !(entity instanceof class_1657)) continue;
                // The local player is skipped, so its own damage never produces a marker.
                if (entity == client.field_1724) continue;
                
                int id = entity.method_5628();
                float currentHealth = entity.method_6032();
                
                // An id seen for the first time only has its health recorded, because a marker
                // needs a previous reading. For example, 20 then 14 gives damage 6, while a rise
                // from 14 to 18 just overwrites the stored value.
                if (lastHealth.containsKey(id)) {
                    float prev = lastHealth.get(id);
                    if (prev > currentHealth) {
                        float dmg = prev - currentHealth;
                        indicators.add(new float[]{
                            (float)entity.method_23317(),
                            (float)(entity.method_23318() + entity.method_17682() + 0.5),
                            (float)entity.method_23321(),
                            dmg,
                            d,
                            d
                        });
                    }
                }
                lastHealth.put(id, currentHealth);
            }

            // Decay indicators
            indicators.removeIf(ind -> {
                // Decay runs after new markers are added, so a marker that starts at 30 drops to
                // 29 in the same callback and is removed on the 30th callback, counting that one.
                // Index 5 keeps the starting value.
                ind[4]--;
                return ind[4] <= 0;
            });
        });
    }
}
