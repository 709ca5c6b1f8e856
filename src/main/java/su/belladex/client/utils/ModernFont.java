/*
 * Static helpers around the game client's text renderer. They build text components, draw plain or
 * centred strings and measure widths. The draw methods do nothing while the client or its renderer
 * is null.
 */
package su.belladex.client.utils;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ModernFont {
    private ModernFont() {}

    public static class_2561 text(String content) { return class_2561.method_43470(content); }
    /**
     * Colour is applied through the component's style, not passed at draw time.
     */
    public static class_2561 text(String content, int color) { return class_2561.method_43470(content).method_27694(s -> s.method_36139(color)); }

    public static void draw(class_332 context, String text, int x, int y, int color) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1772 != null) {
            context.method_25303(client.field_1772, text, x, y, color);
        }
    }

    public static void drawCentered(class_332 context, String text, int centerX, int y, int color) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1772 != null) {
            context.method_25300(client.field_1772, text, centerX, y, color);
        }
    }

    public static int getWidth(String text) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1772 != null) {
            return client.field_1772.method_1727(text);
        }
        // Without a renderer width is estimated at 6 px per character: "abc" gives 18, null gives
        // 0.
        return text != null ? text.length() * 6 : 0;
    }
}
