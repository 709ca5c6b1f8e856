// Stand-in for the game's TextRenderer (class_327): fixed 6 px per character, 9 px lines.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                             class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
    }

    public enum class_6415 {
        field_33993, field_33994, field_33995
    }
}
