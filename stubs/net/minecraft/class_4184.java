// Stand-in for the game's Camera (class_4184).
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final Quaternionf rotation = new Quaternionf();
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private class_5636 submersionType = class_5636.field_27888;

    public Quaternionf method_23767() {
        return rotation;
    }

    public class_243 method_71156() {
        return pos;
    }

    public class_5636 method_19334() {
        return submersionType;
    }

    /**
     * Yaw and pitch are not kept here, unlike the game's camera.
     */
    protected void method_19325(float yaw, float pitch) {
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0f);
    }
}
