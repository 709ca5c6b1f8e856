/*
 * Lists every enabled module, widest name first, as stacked 12-pixel rows. Each row has a dark
 * backing, a rainbow stripe on its right edge and text in the stripe's color. The list is filtered
 * and sorted again each frame, and getWidth and getHeight recompute from the same enabled set, so
 * the draggable bounds follow the list.
 */
package su.belladex.client.hud.widgets;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import su.belladex.client.BelladexClient;
import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.modules.AbstractModule;

public class ArrayListWidget extends DraggableWidget {
    public ArrayListWidget(int x, int y) {
        super("ArrayList", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_327 tr = client.field_1772;

        // The comparator compares m2 to m1, so wider names come first. A stream sort is stable, so
        // names of equal width keep the module manager's order.
        List<AbstractModule> enabledModules = BelladexClient.getInstance().getModuleManager().getModules().stream()
                .filter(AbstractModule::isEnabled)
                .sorted((m1, m2) -> Integer.compare(tr.method_1727(m2.getName()), tr.method_1727(m1.getName())))
                .collect(Collectors.toList());

        int yOffset = 0;
        int timeOffset = 0;
        for (AbstractModule module : enabledModules) {
            String name = module.getName();
            int width = tr.method_1727(name);
            int height = 12;

            // Rainbow logic
            long time = System.currentTimeMillis() - (timeOffset * 200L);
            // Each row reads the clock 200 ms earlier than the row above, which is 1/15 of the
            // 3000 ms hue cycle. The colors therefore run down the list as a wave.
            float hue = (float) (time % 3000L) / 3000f;
            int color = Color.HSBtoRGB(hue, 0.8f, 1.0f);

            // Background
            context.method_25294(0, yOffset, width + 4, yOffset + height, 0xAA111111); // Transparent dark
            context.method_25294(width + 2, yOffset, width + 4, yOffset + height, color); // Rainbow stripe

            // Text
            context.method_25303(tr, name, 2, yOffset + 2, color);

            yOffset += height;
            timeOffset++;
        }
    }

    @Override
    public int getWidth() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null)
            return 100;
        return BelladexClient.getInstance().getModuleManager().getModules().stream()
                .filter(AbstractModule::isEnabled)
                .mapToInt(m -> client.field_1772.method_1727(m.getName()) + 4)
                .max().orElse(100);
    }

    @Override
    public int getHeight() {
        long count = BelladexClient.getInstance().getModuleManager().getModules().stream()
                .filter(AbstractModule::isEnabled).count();
        // With no enabled modules, height stays at 12 and getWidth falls back to 100, so the
        // widget keeps an area that can be grabbed.
        return (int) Math.max(12, count * 12);
    }
}
