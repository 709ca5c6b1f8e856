/*
 * Spawns particles around field_1724 every client tick while it moves. The particle type comes
 * from a mode setting, and the count comes from the length slider.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2394;
import net.minecraft.class_2398;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

public class Trails extends AbstractModule {

    public final SliderSetting length = new SliderSetting("Length", 10, 1, 50, 1);
    public final ModeSetting mode = new ModeSetting("Particle", "Flame", "Flame", "Magic", "Smoke", "Heart", "SoulFire");

    public Trails() {
        super("Trails", "Leaves a beautiful particle trail behind you", ModuleCategory.COSMETICS, false);
        addSetting(length);
        addSetting(mode);

        // Registered in the constructor, so each Trails instance adds its own listener, which runs
        // even while the module is disabled and returns early.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled() || client.field_1724 == null) return;

            if (client.field_1724.method_18798().method_37268() > 0.001) { // Moving horizontally
                String pType = mode.getValue();
                // field_11240 is the fallback, used for "Flame" and for any unmatched mode.
                class_2394 particle = class_2398.field_11240;

                if (pType.equals("Magic")) particle = class_2398.field_11249;
                else if (pType.equals("Smoke")) particle = class_2398.field_11237;
                else if (pType.equals("Heart")) particle = class_2398.field_11201;
                else if (pType.equals("SoulFire")) particle = class_2398.field_22246;

                // The cast applies before the division, so the quotient is an integer. A length of
                // 10 gives 2, 50 gives 10, and 1 to 4 give 0.
                int count = (int) length.getValue() / 5;
                // Clamps to at least one particle for short lengths.
                if (count <= 0) count = 1;

                for (int i = 0; i < count; i++) {
                    // X and Z are jittered by up to ±0.25 and Y is raised by 0.1 to 0.6. Each
                    // particle is added with zero velocity.
                    client.field_1687.method_8406(particle, 
                        client.field_1724.method_23317() + (Math.random() - 0.5) * 0.5,
                        client.field_1724.method_23318() + 0.1 + Math.random() * 0.5,
                        client.field_1724.method_23321() + (Math.random() - 0.5) * 0.5,
                        0, 0, 0);
                }
            }
        });
    }
}
