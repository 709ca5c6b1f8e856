/*
 * Spawns game particles behind the local player at the end of every client tick while the
 * Slipstream module is enabled and the player moves fast enough. init() creates the single
 * instance, whose constructor registers onTick with the Fabric end-of-tick event, so init must run
 * before any particles appear. Each tick scatters a speed-dependent number of particles back along
 * the velocity vector, and the module's trail mode picks the particle kinds and their drift.
 */
package su.belladex.client.world;

import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

import su.belladex.client.modules.legit.Slipstream;

public class SlipstreamManager {

    private static final Random RANDOM = new Random();
    private static SlipstreamManager INSTANCE;
    private class_243 lastPos = null;

    public static void init() {
        // Creates the instance only once; because the handler is registered in the constructor,
        // this guard keeps it from being added twice.
        if (INSTANCE == null) INSTANCE = new SlipstreamManager();
    }

    private SlipstreamManager() {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);

    }

    private void onTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return;

        Slipstream module = Slipstream.getInstance();
        if (module == null || !module.isEnabled()) {
            lastPos = null;
            return;
        }

        // Skip if only elytra and not flying elytra
        if (module.onlyElytra.getValue()) {
            // With onlyElytra set, the item in slot field_6174 must be field_8833 and method_6128
            // must hold, or the tick spawns nothing.
            boolean hasElytra = client.field_1724.method_6118(
                    class_1304.field_6174
            ).method_31574(class_1802.field_8833);
            if (!hasElytra || !client.field_1724.method_6128()) {
                lastPos = null;
                return;
            }
        }

        class_243 pos = new class_243(
                client.field_1724.method_23317(),
                client.field_1724.method_23318(),
                client.field_1724.method_23321()
        );
        class_243 vel = client.field_1724.method_18798();
        // Length of the velocity vector; below 0.3 nothing spawns.
        double speed = vel.method_1033();

        // Need minimum speed to show trail
        if (speed < 0.3) {
            lastPos = null;
            return;
        }

        int color = module.color.getColor();
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int length = (int) module.length.getValue();
        String mode = module.trailMode.getValue();

        // Spawn particles behind the player
        int particleCount = Math.max(1, (int)(speed * 8));
        for (int i = 0; i < particleCount; i++) {
            double t = (double) i / particleCount;

            // Position particle behind player in its velocity direction
            double ox = -vel.field_1352 * t * 2 + (RANDOM.nextDouble() - 0.5) * 0.3;
            double oy = -vel.field_1351 * t * 2 + (RANDOM.nextDouble() - 0.5) * 0.3;
            double oz = -vel.field_1350 * t * 2 + (RANDOM.nextDouble() - 0.5) * 0.3;

            switch (mode) {
                // Jet and Glow spawn two particles per step, Trail and Smoke one; where the drift
                // is not zero it is a fraction of the offset, so particles keep moving backward.
                case "Jet" -> {
                    client.field_1687.method_8406(
                            class_2398.field_11204,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            ox * 0.05, oy * 0.05, oz * 0.05
                    );
                    client.field_1687.method_8406(
                            class_2398.field_11207,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            0, 0, 0
                    );
                }
                case "Glow" -> {
                    client.field_1687.method_8406(
                            class_2398.field_28479,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            0, 0, 0
                    );
                    client.field_1687.method_8406(
                            class_2398.field_11207,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            0, 0.01, 0  // rises upward
                    );
                }
                case "Trail" -> {
                    client.field_1687.method_8406(
                            class_2398.field_11214,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            ox * 0.1, oy * 0.1, oz * 0.1
                    );
                }
                case "Smoke" -> {
                    client.field_1687.method_8406(
                            class_2398.field_11251,
                            pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                            ox * 0.03, oy * 0.03, oz * 0.03
                    );
                }
                // An unknown mode spawns nothing, though the speed and elytra checks above still
                // ran.
                default -> {
                }
            }
        }

        lastPos = pos;
    }

}
