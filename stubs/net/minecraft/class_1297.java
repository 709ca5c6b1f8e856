// Stand-in for the game's Entity (class_1297).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private final class_638 world;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    public double field_6014, field_6036, field_5969;
    public double field_6017;
    public int field_6012;
    public boolean field_5976;
    protected final class_5819 field_5974 = class_5819.method_43047();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround, sneaking, sprinting;

    public class_1297(class_1299<?> type, class_638 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() { return id; }
    public UUID method_5667() { return field_6021; }
    public class_2561 method_5477() { return class_2561.method_43470(type.toString()); }
    public class_2561 method_5476() { return method_5477(); }
    public String method_5820() { return field_6021.toString(); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + method_18381(method_18376()); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public class_243 method_30950(float delta) {
        return new class_243(class_3532.method_16436(delta, field_6014, x), class_3532.method_16436(delta, field_6036, y), class_3532.method_16436(delta, field_5969, z));
    }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x; field_6036 = y; field_5969 = z;
        this.yaw = yaw; this.pitch = pitch;
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    /**
     * The game blends the last and current yaw by delta, but this stub always gives the current
     * yaw.
     */
    public float method_5705(float delta) { return yaw; }
    public void method_5847(float headYaw) {}
    public void method_5636(float bodyYaw) {}
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }

    public void method_5872(double dx, double dy) {
        yaw += (float) dx * 0.15f;
        pitch = class_3532.method_15363(pitch + (float) dy * 0.15f, -90.0f, 90.0f);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    /**
     * A fixed player-sized box, where the game takes the size from the entity type and pose.
     */
    public float method_17681() { return 0.6f; }
    public float method_17682() { return 1.8f; }
    public class_4050 method_18376() { return sneaking ? class_4050.field_18081 : class_4050.field_18076; }
    public float method_18381(class_4050 pose) { return pose == class_4050.field_18081 ? 1.27f : method_17682() * 0.85f; }
    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
    public float method_5739(class_1297 o) { return (float) method_19538().method_1022(o.method_19538()); }

    public boolean method_24828() { return onGround; }
    public boolean method_5740() { return false; }
    public boolean method_5799() { return false; }
    public boolean method_5767() { return false; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5715() { return sneaking; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5624() { return sprinting; }
    public void method_5783(class_3414 sound, float volume, float pitch) {}
    public void method_5879(float yaw) {}

    /**
     * Only downward or level moves check blocks: while the target block is not air, y steps up to
     * the next whole block. Unlike the game's shape-based move, there is no sideways collision.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        double nx = x + movement.field_1352, ny = y + movement.field_1351, nz = z + movement.field_1350;
        onGround = false;
        while (world != null && movement.field_1351 <= 0 && !world.method_8320(class_2338.method_49637(nx, ny, nz)).method_26215()) {
            ny = Math.floor(ny) + 1;
            onGround = true;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        }
        method_5814(nx, ny, nz);
    }

    public void method_5773() {
        field_6014 = x; field_6036 = y; field_5969 = z;
        field_6012++;
    }

    public enum class_5529 { field_26999 }
}
