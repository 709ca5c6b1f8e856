// Stand-in for the game's VertexConsumer (class_4588); vertices go nowhere.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        return this;
    }

    default class_4588 method_22915(float r, float g, float b, float a) {
        return this;
    }

    default class_4588 method_39415(int argb) {
        return this;
    }

    default class_4588 method_61959(class_4587.class_4665 entry, Vector3f normal) {
        return this;
    }

    default class_4588 method_75298(float width) {
        return this;
    }
}
