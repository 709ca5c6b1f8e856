/*
 * Lists each active effect on the local player as a coloured square, a name with its level, and
 * the remaining time, at 16 px per row below a header. getHeight grows with the effect count, so
 * the background from drawDarkBackground fits all the rows. With no effects, the widget is hidden
 * outside editor mode and shows only the header inside it.
 */
package su.belladex.client.hud.widgets;

import java.util.Collection;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;

/**
 * HUD widget displaying active status effects
 */
public class PotionWidget extends DraggableWidget {
    
    public PotionWidget(int x, int y) {
        super("Potions", x, y, 1.0f, true);
    }
    
    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        Collection<class_1293> effects = client.field_1724.method_6026();
        boolean isEmpty = effects.isEmpty();
        if (isEmpty && !HudManager.getInstance().isEditorMode()) return;

        int w = getWidth(), h = getHeight();
        drawDarkBackground(context, w, h);

        context.method_25303(client.field_1772, "Potions", 25, 8, 0xFFFFFFFF);
        context.method_51427(new class_1799(class_1802.field_8574), 4, 3);

        if (isEmpty) return;

        int currentY = 28;

        for (class_1293 inst : effects) {
            class_6880<class_1291> typeHolder = inst.method_5579();
            class_1291 type = typeHolder.comp_349();
            String name = type.method_5560().getString();
            int ticks = inst.method_5584();
            // Ticks are converted at 20 per second: 2450 ticks give 122 s, shown as 2:02.
            int sec = ticks / 20;
            int min = sec / 60;
            int s = sec % 60;
            // The time is shown as infinite when method_48559 is true or when more than 32000
            // ticks remain, which is about 26.7 minutes.
            String dur = inst.method_48559() || ticks > 32000 ? "∞" : String.format("%d:%02d", min, s);

            // Level as roman numeral (II, III, ...), omitted for level 1
            int lvl = inst.method_5578()+1;
            // Only levels 2 to 5 get numerals, and higher levels fall back to digits, so level 6
            // shows as "6".
            String lvlRoman = switch (lvl) { case 1->"";case 2->"II";case 3->"III";case 4->"IV";case 5->"V";default->String.valueOf(lvl);};
            String show = name + (lvl>1?" "+lvlRoman:"");

            // Effect color box
            int color = type.method_5573() ? 0xFF55FF55 : 0xFFFF5555;
            context.method_25294(6, currentY, 16, currentY+10, color);

            context.method_25303(client.field_1772, show, 20, currentY+1, 0xFFDDDDDD);
            int textW = client.field_1772.method_1727(show), durW = client.field_1772.method_1727(dur);

            // A 1-pixel grey line runs from 5 px past the end of the name up to 3 px before the
            // duration text.
            context.method_25294(25+textW, currentY+6, w-durW-8, currentY+7, 0xFF333333);
            // The duration is right-aligned 5 px in from the widget's right edge.
            context.method_25303(client.field_1772, dur, w-durW-5, currentY+1, 0xFFFFFFFF);

            currentY += 16;
        }
    }

    @Override
    public int getWidth() { return 160; }

    @Override
    public int getHeight() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return 30;
        int c = client.field_1724.method_6026().size();
        // The height is 32 px of header and padding plus 16 per effect, with a minimum of 30:
        // three effects give 80.
        return Math.max(c*16 + 32, 30);
    }
}
