/*
 * Announces biome changes: the end-of-tick handler looks up the biome at the player's block
 * position and, when its id differs from the last one, stores a formatted name, a deadline four
 * seconds ahead and full alpha, then plays a sound. renderHud, called from elsewhere with a frame
 * delta and the screen size, fades the alpha and draws a bordered box with two centred lines until
 * the deadline passes. Both share biomeDisplay, displayUntil and fadeAlpha.
 */
package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.utils.AnimationUtils;

public class BiomeAnnouncer extends AbstractModule {

    private static BiomeAnnouncer instance;
    /**
     * Starts empty, so the first biome read after enabling differs from it and is announced.
     */
    private String lastBiomeId = "";
    private String biomeDisplay = "";
    private long displayUntil = 0;
    private float fadeAlpha = 0.0f;

    public BiomeAnnouncer() {
        super("Biome Announcer", "Shows biome name on entry with sound", ModuleCategory.TWEAKS, true);
        instance = this;

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled())
                return;
            if (client.field_1724 == null || client.field_1687 == null)
                return;

            class_2338 pos = client.field_1724.method_24515();
            class_6880<class_1959> biomeEntry = client.field_1687.method_23753(pos);
            // A biome with no registry key is reported as "unknown", which formats to "Unknown".
            String biomeId = biomeEntry.method_40230()
                    .map(key -> key.method_29177().toString())
                    .orElse("unknown");

            if (!biomeId.equals(lastBiomeId)) {
                lastBiomeId = biomeId;
                biomeDisplay = formatBiomeName(biomeId);
                displayUntil = System.currentTimeMillis() + 4000L;
                fadeAlpha = 1.0f;

                // Play an entry sound
                client.field_1724.method_5783(class_3417.field_14709, 0.25f, 1.8f);
            }
        });
    }

    private String formatBiomeName(String id) {
        // e.g. "minecraft:dark_forest" → "Dark Forest"
        String name = id.contains(":") ? id.split(":")[1] : id;
        String[] parts = name.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!p.isEmpty()) {
                // Each underscore-separated word gets its first letter upper-cased; empty words
                // from doubled underscores are skipped, and trim drops the final space.
                sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    public void renderHud(class_332 ctx, float delta, int screenW, int screenH) {
        if (!isEnabled())
            return;
        long now = System.currentTimeMillis();
        if (now >= displayUntil) {
            fadeAlpha = 0.0f;
            return;
        }

        long remaining = displayUntil - now;
        // During the last 800 ms alpha lerps toward 0 with factor delta*0.07; before that it lerps
        // toward 1 with delta*0.15, so the four-second display fades only near its end.
        if (remaining < 800L) {
            fadeAlpha = AnimationUtils.lerp(fadeAlpha, 0.0f, delta * 0.07f);
        } else {
            fadeAlpha = AnimationUtils.lerp(fadeAlpha, 1.0f, delta * 0.15f);
        }

        // Below 0.02 nothing is drawn.
        if (fadeAlpha < 0.02f)
            return;

        class_310 mc = class_310.method_1551();
        // Alpha scaled to 0 to 255 and moved into the top byte: fadeAlpha 0.5 gives 127 << 24.
        int alpha = (int) (fadeAlpha * 255f) << 24;

        // Draw a centered box above the middle of the screen
        String label1 = "— " + biomeDisplay + " —";
        String label2 = "Entering biome";

        int w1 = mc.field_1772.method_1727(label1);
        int w2 = mc.field_1772.method_1727(label2);

        int cx = screenW / 2;
        int cy = screenH / 2 - 60;
        // Box width is the biome label width plus 30, centred on cx at 60 px above the screen
        // middle.
        int width = w1 + 30;
        int height = 30;

        int x = cx - width / 2;
        int y = cy - 2;

        int bgAlpha = (int) (fadeAlpha * 255f);
        int borderAlpha = (int) (fadeAlpha * 255f);

        int bgColor = (bgAlpha << 24) | 0x15151d;
        int borderColor1 = (borderAlpha << 24) | 0x222230;
        int borderColor2 = (borderAlpha << 24) | 0x0d0d14;

        // Box background
        ctx.method_25294(x, y, x + width, y + height, bgColor);
        // Four one-pixel edges drawn inside the background: top and left use 0x222230, bottom and
        // right the darker 0x0d0d14.
        ctx.method_25294(x, y, x + width, y + 1, borderColor1);
        ctx.method_25294(x, y + height - 1, x + width, y + height, borderColor2);
        ctx.method_25294(x, y + 1, x + 1, y + height - 1, borderColor1);
        ctx.method_25294(x + width - 1, y + 1, x + width, y + height - 1, borderColor2);

        // Text
        ctx.method_25300(mc.field_1772, label2, cx, cy + 3, (alpha | 0xAAAAAA) & 0xFFFFFF | alpha);
        ctx.method_25300(mc.field_1772, label1, cx, cy + 15, alpha | 0xFFFFFF);
    }

    public static BiomeAnnouncer getInstance() {
        return instance;
    }
}
