// Stand-in for the game's ChatHud (class_338); it keeps the chat lines, newest first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_303> field_2061 = new ArrayList<>();
    private final List<class_303.class_7590> field_2064 = new ArrayList<>();

    public void method_1812(class_2561 message) {
        field_2061.add(0, new class_303(0, message));
        method_44813();
    }

    public void method_44813() {
        field_2064.clear();
        for (class_303 line : field_2061) {
            field_2064.add(new class_303.class_7590(line.comp_892(), line.comp_893()));
        }
    }

    /**
     * Draws nothing in this stub, unlike the game's chat HUD, which renders the visible lines.
     */
    public void method_75804(class_332 context, class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean visible) {
    }
}
