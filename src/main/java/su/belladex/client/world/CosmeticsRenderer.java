/*
 * Keeps per-player trail points and jump-circle effects up to date on each tick, and draws four
 * cosmetic effects in camera-relative space on each frame. tick() must run for trails and circles
 * to change, because render only reads trailData and jumpCircles; the hat and the target particles
 * are computed fresh every frame. Each effect is gated by its module, fetched through the module
 * manager, and a lookup failure counts as disabled. Every draw method subtracts the camera
 * position from world coordinates, writes colored vertices in four-vertex groups into the shared
 * immediate buffer, and ends that batch itself.
 */
package su.belladex.client.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.ChinaHat;
import su.belladex.client.modules.legit.CustomTrails;
import su.belladex.client.modules.legit.JumpCircles;
import su.belladex.client.modules.legit.TargetParticles;

/**
 * Визуальные эффекты в мире: следы, круги прыжка, шляпа и частицы вокруг цели.
 */
public final class CosmeticsRenderer {
    /**
     * Single shared instance; the constructor is private, so all state below lives in this one
     * object.
     */
    private static final CosmeticsRenderer INSTANCE = new CosmeticsRenderer();
    public static CosmeticsRenderer getInstance() { return INSTANCE; }

    // Data
    private final Map<UUID, Deque<TrailPoint>> trailData        = new HashMap<>();
    /**
     * Active circles in spawn order; tickJumpCircles appends and expires them, and
     * renderJumpCircles only reads them.
     */
    private final List<JumpCircleEffect>       jumpCircles      = new ArrayList<>();
    /**
     * Ground state from the previous tick, per player id; a missing entry reads as on ground, so
     * the first airborne tick after a reset counts as leaving the ground.
     */
    private final Map<UUID, Boolean>           wasOnGround      = new HashMap<>();
    /**
     * Spawn time of the last circle in milliseconds; a missing entry reads as 0, so the 350 ms
     * cooldown is met at once.
     */
    private final Map<UUID, Long>              lastJumpCircleSpawn = new HashMap<>();
/**
 * Ticks spent airborne, kept as one counter and not per player id; it is reset on each grounded
 * tick after the landing check has read it.
 */
private int airTicks = 0;

    private CosmeticsRenderer() {
    }

    // ========== TICK ==========

    public void tick() {
        class_310 client = class_310.method_1551();
        // Without a world or player, all four collections are emptied so stale trails or circles
        // cannot reappear when a world loads again.
        if (client.field_1687 == null || client.field_1724 == null) {
            trailData.clear(); jumpCircles.clear(); wasOnGround.clear(); lastJumpCircleSpawn.clear();
            return;
        }
        tickTrails(client);
        tickJumpCircles(client);
    }

    /**
     * Samples the chosen players once per tick into their deques, caps each deque at the module
     * length and drops entries for players not sampled this tick.
     */
    private void tickTrails(class_310 client) {
        CustomTrails mod = getTrailsModule();
        if (mod == null || !mod.isEnabled()) { trailData.clear(); return; }

        boolean selfOnly = mod.selfOnly.getValue();
        int maxLen = (int) mod.length.getValue();
        // With selfOnly, only the local player is sampled, so other players' ids miss the alive
        // set below and their trails are removed on this same tick.
        List<class_742> players = selfOnly
                ? List.of(client.field_1724)
                : new ArrayList<>(client.field_1687.method_18456());

        Set<UUID> alive = new HashSet<>();
        for (class_742 player : players) {
            UUID id = player.method_5667();
            alive.add(id);
            // Each player id owns one deque, oldest point first.
            Deque<TrailPoint> points = trailData.computeIfAbsent(id, k -> new ArrayDeque<>());
            // A point is added only while this motion check passes, so a standing player's trail
            // stays as it is instead of shrinking; trimming then removes from the front, e.g. with
            // length 20 and 21 points the oldest one goes.
            if (player.method_18798().method_37268() > 0.001) {
                points.addLast(new TrailPoint(
                        player.method_23317(),
                        player.method_23318() + 0.15,
                        player.method_23321(),
                        System.currentTimeMillis()));
            }
            while (points.size() > maxLen) points.removeFirst();
        }
        // Ids not sampled this tick lose their whole trail.
        trailData.keySet().removeIf(id -> !alive.contains(id));
    }

    /**
     * Spawns circles only for the local player by comparing this tick's ground state with the
     * previous one, then expires circles whose duration has passed.
     */
    private void tickJumpCircles(class_310 client) {
        JumpCircles mod = getJumpCirclesModule();
        if (mod == null || !mod.isEnabled()) { jumpCircles.clear(); wasOnGround.clear(); lastJumpCircleSpawn.clear(); return; }

        UUID playerId = client.field_1724.method_5667();
        boolean prevOnGround = wasOnGround.getOrDefault(playerId, true);
        boolean nowOnGround = client.field_1724.method_24828();
        wasOnGround.put(playerId, nowOnGround);
        long now = System.currentTimeMillis();
        long lastSpawn = lastJumpCircleSpawn.getOrDefault(playerId, 0L);
        // One cooldown covers jump and land alike; e.g. a landing 200 ms after a takeoff circle
        // spawns nothing.
        boolean cooldownPassed = now - lastSpawn > 350L;

        // Режим из настроек: "Jump" | "Land" | "Both"
        String triggerMode = mod.trigger.getValue();
        // Any other trigger value makes both flags false, so no circle spawns but the expiry at
        // the end still runs.
        boolean triggerJump = triggerMode.equals("Jump") || triggerMode.equals("Both");
        boolean triggerLand = triggerMode.equals("Land") || triggerMode.equals("Both");

        if (!nowOnGround) {
// Counted on every airborne tick; the jump check can pass only on the first one, since
// prevOnGround is false afterwards, and it needs an upward vertical component above 0.04, so
// leaving the ground without upward motion spawns nothing.
airTicks++;

            // Jump: был на земле, вертикальная скорость вверх > порога, кулдаун OK
            if (triggerJump && prevOnGround
                    && client.field_1724.method_18798().field_1351 > 0.04
                    && cooldownPassed) {
                // The cooldown stamp is set before adding, and the circle copies color, radius and
                // duration from the module at spawn time, so later setting changes do not alter
                // circles already shown.
                lastJumpCircleSpawn.put(playerId, now);
                jumpCircles.add(new JumpCircleEffect(
                        client.field_1724.method_23317(),
                        client.field_1724.method_23318() + 0.05,
                        client.field_1724.method_23321(),
                        now,
                        mod.color.getColor(),
                        mod.radius.getValue(),
                        (long) mod.duration.getValue()));
            }

        } else {
            // Приземление: был в воздухе >= 3 тиков, кулдаун OK
            if (triggerLand && !prevOnGround
                    && airTicks >= 3
                    && cooldownPassed) {
                // Landing needs at least 3 airborne ticks before this grounded tick, so a one- or
                // two-tick hop spawns no circle.
                lastJumpCircleSpawn.put(playerId, now);
                jumpCircles.add(new JumpCircleEffect(
                        client.field_1724.method_23317(),
                        client.field_1724.method_23318() + 0.05,
                        client.field_1724.method_23321(),
                        now,
                        mod.color.getColor(),
                        mod.radius.getValue(),
                        (long) mod.duration.getValue()));
            }
            // Reset after the land check has used the count, whether or not a circle spawned.
            airTicks = 0;
        }
        // Expiry uses wall-clock milliseconds; e.g. a circle started at 1000 with duration 800 is
        // removed on the first tick after 1800.
        jumpCircles.removeIf(c -> now - c.startTime > c.duration);
    }

    // ========== RENDER ==========

    public void render(class_4184 camera, class_9779 tickCounter, class_4587 matrices) {
        class_310 client = class_310.method_1551();
        // Drawing is skipped under the same condition that makes tick() clear its state.
        if (client.field_1687 == null || client.field_1724 == null) return;
        // Partial-tick fraction, used by trails, hat and particles to interpolate positions;
        // circles stay at their spawn point and do not need it.
        float tickDelta = tickCounter.method_60637(true);

        // Камера в мировых координатах — мы вычтем её чтобы перейти в camera-relative space
        class_243 camPos = camera.method_71156();

        // Each effect takes the buffer and ends its batch on its own, so this order only sets
        // which effect's vertices are written first.
        renderTrails(client, camPos, tickDelta, matrices);
        renderJumpCircles(client, camPos, matrices);
        renderChinaHat(client, camPos, tickDelta, matrices);
        renderTargetParticles(client, camPos, tickDelta, matrices);
    }

    // ===== TRAILS =====

    private void renderTrails(class_310 client, class_243 camPos, float tickDelta, class_4587 matrices) {
        // Draws each stored trail as a vertical ribbon, ribbonH tall, whose alpha rises from the
        // oldest point to the newest.
        CustomTrails mod = getTrailsModule();
        if (mod == null || !mod.isEnabled()) return;

        int color = mod.color.getColor();
        // The color is read as 0xRRGGBB and any higher bits are dropped; e.g. 0xFF8800 gives
        // r=1.0, g≈0.53, b=0.0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8)  & 0xFF) / 255f;
        float b = ( color        & 0xFF) / 255f;

        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_4588 buf = immediate.method_73477(class_12249.method_76023());

        Matrix4f matrix = matrices.method_23760().method_23761();

        for (Map.Entry<UUID, Deque<TrailPoint>> entry : trailData.entrySet()) {
            UUID id = entry.getKey();
            Deque<TrailPoint> points = entry.getValue();
            if (points.isEmpty()) continue;

            // Copied into a list for index access, which also leaves the stored deque unchanged
            // when the live point is appended.
            List<TrailPoint> pts = new ArrayList<>(points);

            // Добавляем интерполированную позицию игрока — лента дорисовывается до самого носа
            class_742 player = null;
            // Linear search of the world's players by id; a player not found gets no live point,
            // and the ribbon ends at its last stored sample.
            for (class_742 p : client.field_1687.method_18456()) {
                if (p.method_5667().equals(id)) { player = p; break; }
            }
            if (player != null) {
                class_243 lerped = player.method_30950(tickDelta);
                // The live point uses the same 0.15 lift as stored points, so the ribbon joins
                // them without a step.
                pts.add(new TrailPoint(lerped.field_1352, lerped.field_1351 + 0.15, lerped.field_1350, System.currentTimeMillis()));
            }

            // A segment needs two points, so a single stored point without a live player draws
            // nothing.
            if (pts.size() < 2) continue;

            int total = pts.size();
            float ribbonH = 0.35f; // высота ленты

            for (int i = 0; i < total - 1; i++) {
                TrailPoint pt1 = pts.get(i);
                TrailPoint pt2 = pts.get(i + 1);

                // Старые точки бледнее
                float alpha1 = Math.max(0.08f, (float) i / total);
                // Alpha is the point index over the list size, with a floor of 0.08; e.g. with 10
                // points the first segment runs from 0.08 to 0.1 and the last from 0.8 to 0.9, so
                // the newest point never reaches 1.
                float alpha2 = Math.max(0.08f, (float)(i + 1) / total);

                // 4 угла квада ленты: нижний ряд (почти прозрачный) + верхний ряд (яркий)
                float x1 = (float)(pt1.x - camPos.field_1352), y1_b = (float)(pt1.y - camPos.field_1351), z1 = (float)(pt1.z - camPos.field_1350);
                float y1_t = y1_b + ribbonH;
                float x2 = (float)(pt2.x - camPos.field_1352), y2_b = (float)(pt2.y - camPos.field_1351), z2 = (float)(pt2.z - camPos.field_1350);
                // The top row sits ribbonH above the sample, i.e. 0.5 above the player's y given
                // the 0.15 lift, and the bottom corners get a fifth of the top alpha so the ribbon
                // fades downward.
                float y2_t = y2_b + ribbonH;

                // Лицевая сторона
                buf.method_22918(matrix, x1, y1_b, z1).method_22915(r, g, b, alpha1 * 0.2f);
                buf.method_22918(matrix, x1, y1_t, z1).method_22915(r, g, b, alpha1);
                buf.method_22918(matrix, x2, y2_t, z2).method_22915(r, g, b, alpha2);
                buf.method_22918(matrix, x2, y2_b, z2).method_22915(r, g, b, alpha2 * 0.2f);

                // Обратная сторона (видно с двух сторон)
                buf.method_22918(matrix, x2, y2_b, z2).method_22915(r, g, b, alpha2 * 0.2f);
                buf.method_22918(matrix, x2, y2_t, z2).method_22915(r, g, b, alpha2);
                buf.method_22918(matrix, x1, y1_t, z1).method_22915(r, g, b, alpha1);
                buf.method_22918(matrix, x1, y1_b, z1).method_22915(r, g, b, alpha1 * 0.2f);
            }
        }

        // Ends one batch for all trails; an exception here is swallowed so the remaining effects
        // are still drawn.
        try { immediate.method_22993(); } catch (Exception ignored) {}
    }

    // ===== JUMP CIRCLES =====

    private void renderJumpCircles(class_310 client, class_243 camPos, class_4587 matrices) {
        JumpCircles mod = getJumpCirclesModule();
        // With no live circle the buffer is not touched.
        if (mod == null || !mod.isEnabled() || jumpCircles.isEmpty()) return;

        long now = System.currentTimeMillis();
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_4588 buf = immediate.method_73477(class_12249.method_76023());
        Matrix4f matrix = matrices.method_23760().method_23761();

        for (JumpCircleEffect circle : jumpCircles) {
            // Progress from 0 at spawn to 1 at the end of the duration; circles past 1 that tick()
            // has not removed yet are skipped.
            float elapsed = (float)(now - circle.startTime) / circle.duration;
            if (elapsed > 1f) continue;

            // The ring grows from 15% to 100% of maxRadius while fading from 0.8 to 0; e.g. radius
            // 1.0 at half the duration gives outerR 0.575, innerR ≈0.449 and alpha 0.4.
            float outerR = circle.maxRadius * (0.15f + 0.85f * elapsed);
            float innerR = outerR * 0.78f;
            float alpha  = (1f - elapsed) * 0.80f;

            int col = circle.color;
            float r = ((col >> 16) & 0xFF) / 255f;
            float g = ((col >> 8)  & 0xFF) / 255f;
            float b = ( col        & 0xFF) / 255f;

            // 40 segments of 9 degrees each; each segment is one flat ring piece written twice in
            // opposite orders, with the inner edge at 30% of the alpha so the ring fades toward
            // its center.
            int segments = 40;
            // All vertices share this height, so the ring lies flat at the spawn y.
            float cy = (float)(circle.y - camPos.field_1351);

            for (int i = 0; i < segments; i++) {
                double angle1 = 2 * Math.PI * i / segments;
                double angle2 = 2 * Math.PI * (i + 1) / segments;

                // Points are computed around the stored center, not the player, so the ring stays
                // where it spawned.
                float outX1 = (float)(circle.x + Math.cos(angle1) * outerR - camPos.field_1352);
                float outZ1 = (float)(circle.z + Math.sin(angle1) * outerR - camPos.field_1350);
                float outX2 = (float)(circle.x + Math.cos(angle2) * outerR - camPos.field_1352);
                float outZ2 = (float)(circle.z + Math.sin(angle2) * outerR - camPos.field_1350);
                float inX1  = (float)(circle.x + Math.cos(angle1) * innerR - camPos.field_1352);
                float inZ1  = (float)(circle.z + Math.sin(angle1) * innerR - camPos.field_1350);
                float inX2  = (float)(circle.x + Math.cos(angle2) * innerR - camPos.field_1352);
                float inZ2  = (float)(circle.z + Math.sin(angle2) * innerR - camPos.field_1350);

                // Верхняя плоскость (видно сверху)
                buf.method_22918(matrix, inX1,  cy, inZ1 ).method_22915(r, g, b, alpha * 0.3f);
                buf.method_22918(matrix, outX1, cy, outZ1).method_22915(r, g, b, alpha);
                buf.method_22918(matrix, outX2, cy, outZ2).method_22915(r, g, b, alpha);
                buf.method_22918(matrix, inX2,  cy, inZ2 ).method_22915(r, g, b, alpha * 0.3f);

                // Нижняя плоскость (видно снизу)
                buf.method_22918(matrix, inX2,  cy, inZ2 ).method_22915(r, g, b, alpha * 0.3f);
                buf.method_22918(matrix, outX2, cy, outZ2).method_22915(r, g, b, alpha);
                buf.method_22918(matrix, outX1, cy, outZ1).method_22915(r, g, b, alpha);
                buf.method_22918(matrix, inX1,  cy, inZ1 ).method_22915(r, g, b, alpha * 0.3f);
            }
        }

        try { immediate.method_22993(); } catch (Exception ignored) {}
    }

    // ===== CHINA HAT =====
    private void renderChinaHat(class_310 client, class_243 camPos, float tickDelta, class_4587 matrices) {
        // Builds a cone over the local player's head: a base ring of the module radius at baseY
        // and an apex coneH above it.
        ChinaHat mod = getChinaHatModule();
        if (mod == null || !mod.isEnabled()) return;

        // В виде от первого лица шляпу не рисуем
        if (client.field_1690.method_31044().method_31034()) return;

        int color = mod.color.getColor();
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8)  & 0xFF) / 255f;
        float b = ( color        & 0xFF) / 255f;

        double rad = mod.radius.getValue();

        // Lerped world position of player's feet
        double px = class_3532.method_16436(tickDelta, client.field_1724.field_6014,  client.field_1724.method_23317());
        double py = class_3532.method_16436(tickDelta, client.field_1724.field_6036,  client.field_1724.method_23318());
        double pz = class_3532.method_16436(tickDelta, client.field_1724.field_5969,  client.field_1724.method_23321());

        // Высота глаз берётся по текущей позе,
        // чтобы в присяде шляпа опускалась вместе с камерой.
        float eyeH = client.field_1724.method_18381(client.field_1724.method_18376());

        // Position the hat just above the head:
        //   - one "head-height" above feet (eyeH)
        //   - plus a tiny lift so it never clips into the skull
        double baseY = py + eyeH + 0.08D + mod.heightOffset.getValue();

        // Cone height in blocks; with 32 segments each slice spans 11.25 degrees.
        double coneH = 0.26D;
        int segments = 32;

        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_4588 buf = immediate.method_73477(class_12249.method_76023());
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Вершина конуса (в системе координат камеры)
        float topX = (float)(px - camPos.field_1352);
        // Worked example: py 64.0, eyeH 1.5 and offset 0 give a base at 65.58 and an apex at
        // 65.84.
        float topY = (float)(baseY + coneH - camPos.field_1351);
        float topZ = (float)(pz - camPos.field_1350);

        for (int i = 0; i < segments; i++) {
            double angle1 = 2 * Math.PI * i / segments;
            double angle2 = 2 * Math.PI * (i + 1) / segments;

            float botX1 = (float)(px + Math.cos(angle1) * rad - camPos.field_1352);
            float botY1 = (float)(baseY - camPos.field_1351);
            float botZ1 = (float)(pz  + Math.sin(angle1) * rad - camPos.field_1350);
            float botX2 = (float)(px + Math.cos(angle2) * rad - camPos.field_1352);
            float botY2 = (float)(baseY - camPos.field_1351);
            float botZ2 = (float)(pz  + Math.sin(angle2) * rad - camPos.field_1350);

            // Передняя грань
            buf.method_22918(matrix, topX, topY, topZ).method_22915(r, g, b, 0.65F);
            buf.method_22918(matrix, botX1, botY1, botZ1).method_22915(r, g, b, 0.45F);
            buf.method_22918(matrix, botX2, botY2, botZ2).method_22915(r, g, b, 0.45F);
            // Задняя грань
            buf.method_22918(matrix, topX, topY, topZ).method_22915(r, g, b, 0.65F);
            // The vertex above closes the first four-vertex group (top, bot1, bot2, top); this one
            // opens the second group, which lists the same triangle in reverse order so the slice
            // is drawn from both sides.
            buf.method_22918(matrix, topX, topY, topZ).method_22915(r, g, b, 0.65F);
            buf.method_22918(matrix, botX2, botY2, botZ2).method_22915(r, g, b, 0.45F);
            buf.method_22918(matrix, botX1, botY1, botZ1).method_22915(r, g, b, 0.45F);
            buf.method_22918(matrix, topX, topY, topZ).method_22915(r, g, b, 0.65F);
        }

        try { immediate.method_22993(); } catch (Exception ignored) {}
    }

    // ===== TARGET PARTICLES =====
    public void renderTargetParticles(class_310 client, class_243 camPos, float tickDelta, class_4587 matrices) {
        // Looked up inline; a failure leaves mod null, which counts as disabled.
        TargetParticles mod = null;
        try { mod = BelladexClient.getInstance().getModuleManager().getModule(TargetParticles.class); } catch (Exception ignored) {}
        if (mod == null || !mod.isEnabled()) return;
        
        class_1297 target = client.field_1692;
        if (target == null) return;
        
        int color = mod.color.getColor();
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8)  & 0xFF) / 255f;
        float b = ( color        & 0xFF) / 255f;
        
        double speed = mod.speed.getValue();
        int count = (int) mod.count.getValue();
        String effect = mod.effect.getValue();
        
        class_243 lerped = target.method_30950(tickDelta);
        double px = lerped.field_1352;
        // The center sits half of method_17682 above the interpolated position, and that half is
        // also the amplitude of the vertical motion below.
        double py = lerped.field_1351 + target.method_17682() / 2.0;
        double pz = lerped.field_1350;
        
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_4588 buf = immediate.method_73477(class_12249.method_76023());
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        long time = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            // All particles share one rotating angle, each offset by 2π/count; e.g. count 4 puts
            // them 90 degrees apart, and speed 1 turns the set 0.002 rad per millisecond. With
            // count 0 the loop does not run, so the division is never reached.
            double angle = (time * 0.002 * speed) + (2 * Math.PI * i / count);
            // Orbit radius is method_17681 plus 0.3.
            double rad = target.method_17681() + 0.3;
            double verticalOffset = 0;
            
            // Orbit bobs each particle with phase i; Stars also swings the radius by up to ±0.2
            // and uses cosine for height; any other effect moves all particles up and down
            // together.
            if (effect.equals("Orbit")) {
                verticalOffset = Math.sin(time * 0.003 * speed + i) * (target.method_17682() / 2.0);
            } else if (effect.equals("Stars")) {
                rad += Math.sin(time * 0.005 * speed + i) * 0.2;
                verticalOffset = Math.cos(time * 0.004 * speed + i) * (target.method_17682() / 2.0);
            } else {
                verticalOffset = Math.sin(time * 0.002 * speed) * (target.method_17682() / 2.0);
            }
            
            float pX = (float)(px + Math.cos(angle) * rad - camPos.field_1352);
            float pY = (float)(py + verticalOffset - camPos.field_1351);
            float pZ = (float)(pz + Math.sin(angle) * rad - camPos.field_1350);
            
            // Each particle is a 0.1-wide square whose four corners share pZ, so it lies in a
            // plane of constant z.
            float s = 0.05f;
            buf.method_22918(matrix, pX - s, pY - s, pZ).method_22915(r, g, b, 0.8f);
            buf.method_22918(matrix, pX + s, pY - s, pZ).method_22915(r, g, b, 0.8f);
            buf.method_22918(matrix, pX + s, pY + s, pZ).method_22915(r, g, b, 0.8f);
            buf.method_22918(matrix, pX - s, pY + s, pZ).method_22915(r, g, b, 0.8f);
        }
        
        try { immediate.method_22993(); } catch (Exception ignored) {}
    }

    // ===== Utils =====

    private CustomTrails getTrailsModule() {
        // Returns null on any lookup failure; the callers treat null like a disabled module.
        try { return BelladexClient.getInstance().getModuleManager().getModule(CustomTrails.class); }
        catch (Exception e) { return null; }
    }

    private JumpCircles getJumpCirclesModule() {
        try { return BelladexClient.getInstance().getModuleManager().getModule(JumpCircles.class); }
        catch (Exception e) { return null; }
    }

    private ChinaHat getChinaHatModule() {
        try { return BelladexClient.getInstance().getModuleManager().getModule(ChinaHat.class); }
        catch (Exception e) { return null; }
    }

    // ===== Data classes =====

    private static class TrailPoint {
        /**
         * One sample in world coordinates, with its capture time in milliseconds.
         */
        final double x, y, z;
        final long time;
        TrailPoint(double x, double y, double z, long time) {
            this.x=x; this.y=y; this.z=z; this.time=time;
        }
    }

    /**
     * One circle fixed in world space, with its settings frozen at spawn.
     */
    private static class JumpCircleEffect {
        final double x, y, z;
        final long startTime, duration;
        final float maxRadius;
        final int color;

        /**
         * Parameter order is color, maxRadius, duration after the time, and the spawn calls in
         * tickJumpCircles pass them in that order.
         */
        JumpCircleEffect(double x, double y, double z, long startTime, int color, float maxRadius, long duration) {
            this.x=x; this.y=y; this.z=z; this.startTime=startTime;
            this.color=color; this.maxRadius=maxRadius; this.duration=duration;
        }
    }
}
