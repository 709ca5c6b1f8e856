/*
 * Spawns particles at random points around the position of client.field_1724, once every few
 * client ticks, while the WorldParticles module is enabled. init creates a single instance, and
 * its constructor registers onTick with the end-of-tick event. onTick reads density, radius, speed
 * and particle type from the module each time it fires, so setting changes apply on the next
 * spawn.
 */
package su.belladex.client.world;

import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import su.belladex.client.modules.legit.WorldParticles;

/**
 * Spawns particles around the player based on WorldParticles module settings.
 * Runs every client tick from a global event.
 */
public class WorldParticlesManager {

    private static final Random RANDOM = new Random();
    /**
     * Counts only the ticks that pass every guard, and is taken modulo spawnInterval.
     */
    private int tick = 0;

    /**
     * Set by init so that repeated init calls never register a second tick listener.
     */
    private static WorldParticlesManager INSTANCE;

    // ✅ КОНСТРУКТОР: Регистрация событий
    public WorldParticlesManager() {
        // Each construction adds another listener, which is why construction goes through init.
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return;
        // Also pauses spawning while client.field_1755 is set.
        if (client.field_1755 != null) return;

        WorldParticles module = WorldParticles.getInstance();
        if (module == null || !module.isEnabled()) return;

        tick++;
        int density = (int) module.density.getValue();
        // Spawn every N ticks based on density (more particles = more frequent spawns)
        int spawnInterval = Math.max(1, 20 / Math.max(1, density / 5));
        // Density 50 gives 20 / (50 / 5) = 2, so particles spawn every 2nd tick. Density below 5
        // makes density / 5 zero, which is clamped to 1, giving an interval of 20. Density above
        // 100 drives the quotient to 0, which is clamped to 1, so spawning happens every tick.
        if (tick % spawnInterval != 0) return;

        class_638 world = client.field_1687;
        class_243 playerPos = new class_243(
                client.field_1724.method_23317(),
                client.field_1724.method_23318(),
                client.field_1724.method_23321()
        );

        float radius = module.radius.getValue();
        float speed = module.speed.getValue() * 0.02f;
        module.size.getValue();
        String type = module.particleType.getValue();

        // Density 50 spawns 5 particles per firing, and at least 1 always spawns.
        int count = Math.max(1, density / 10);
        for (int i = 0; i < count; i++) {
            // Offsets fall in [-radius, radius) horizontally, and half that range vertically.
            double ox = (RANDOM.nextDouble() * 2 - 1) * radius;
            double oy = (RANDOM.nextDouble() * 2 - 1) * (radius * 0.5);
            double oz = (RANDOM.nextDouble() * 2 - 1) * radius;

            double px = playerPos.field_1352 + ox;
            double py = playerPos.field_1351 + oy;
            double pz = playerPos.field_1350 + oz;

            double vx = (RANDOM.nextDouble() * 2 - 1) * speed;
            // Vertical velocity defaults to 0 and is overridden per type.
            double vy = 0;
            double vz = (RANDOM.nextDouble() * 2 - 1) * speed;

            // A null type would throw NullPointerException in this String switch.
            switch (type) {
                case "Fireflies" -> {
                    vy = speed * 0.3;
                    world.method_8406(class_2398.field_11207, px, py, pz, vx, vy, vz);
                }
                case "Cubes" -> {
                    world.method_8406(class_2398.field_11214, px, py, pz, vx, vy, vz);
                }
                case "Meteors" -> {
                    vy = -speed * 2f;
                    // Spawns one radius above the sampled point and falls at twice the speed.
                    world.method_8406(class_2398.field_11248, px, py + radius, pz, vx, vy, vz);
                }
                case "Petals" -> {
                    vy = -speed * 0.5;
                    world.method_8406(class_2398.field_43379, px, py + radius * 0.5, pz, vx, vy, vz);
                }
                case "Butterflies" -> {
                    vy = (RANDOM.nextDouble() * 2 - 1) * speed * 0.5;
                    world.method_8406(class_2398.field_28479, px, py, pz, vx, vy, vz);
                }
                case "Snow Dust" -> {
                    vy = -speed * 0.3;
                    world.method_8406(class_2398.field_28013, px, py + radius * 0.5, pz, vx, vy, vz);
                }
                case "Embers" -> {
                    vy = speed;
                    world.method_8406(class_2398.field_11240, px, py - radius * 0.3, pz, vx, vy, vz);
                }
                // Unknown names use the Fireflies particle but with no vertical drift.
                default -> {
                    world.method_8406(class_2398.field_11207, px, py, pz, vx, vy, vz);
                }
            }
        }
    }

    public static void init() {
        if (INSTANCE == null) {
            INSTANCE = new WorldParticlesManager();
        }
    }
}
