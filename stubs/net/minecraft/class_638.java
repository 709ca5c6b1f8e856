// Stand-in for the game's ClientWorld (class_638): flat ground, solid below y=64 (a patch of iron ore at x 0,
// y 62-63, z 1-3, just ahead of the start spot), air above.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_638 {
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5271 properties = new class_5271();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_638> key = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
    private final class_6880<class_1959> biome = new class_6880.class_6883<>(new class_5321<>(class_2960.method_60655("minecraft", "plains")), new class_1959());
    private final java.util.Map<class_2338, class_2680> changed = new java.util.HashMap<>();
    private int lightningTicksLeft;
    public class_2561 disconnectReason;

    public class_5271 method_28104() { return properties; }
    public long method_8532() { return properties.method_217(); }
    public class_5321<class_638> method_27983() { return key; }
    /**
     * Every position reports plains, unlike the game's lookup for each position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }

    public class_2680 method_8320(class_2338 pos) {
        if (changed.containsKey(pos)) return changed.get(pos);
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        if (x == 0 && (y == 62 || y == 63) && z >= 1 && z <= 3) return class_2246.field_10212.method_9564();
        return (y < 64 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    /**
     * Any state at any position is stored and true is returned, with the flags ignored; the game
     * returns false for positions outside the world's height limits.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        changed.put(pos, state);
        return true;
    }

    public void method_8509(int ticks) { lightningTicksLeft = ticks; }
    public void method_8525(class_2561 reason) { disconnectReason = reason; }

    public void method_53875(class_1297 entity) { entities.add(entity); }
    public void method_2945(int id, class_1297.class_5529 reason) { entities.removeIf(e -> e.method_5628() == id); }
    /**
     * This returns a copy, so callers may add or remove entities while looping over it.
     */
    public Iterable<class_1297> method_18112() { return new ArrayList<>(entities); }

    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_742 p) players.add(p);
        return players;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> filter) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities) if (e != except && e.method_5829().method_994(box) && filter.test(e)) found.add(e);
        return found;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) if (type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /** The particles method_8406 added, oldest first; only the last 256 are kept. Nothing draws them. */
    public final java.util.ArrayDeque<Particle> particles = new java.util.ArrayDeque<>();

    public record Particle(class_2394 type, double x, double y, double z) {}

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        if (particles.size() == 256) particles.removeFirst();
        particles.addLast(new Particle(particle, x, y, z));
    }
    /**
     * Sounds play nothing in this stub.
     */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {}

    public static class class_5271 {
        private long timeOfDay = 1000;

        public long method_217() { return timeOfDay; }
        public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
    }
}
