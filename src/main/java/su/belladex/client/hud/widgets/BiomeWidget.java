/*
 * Each frame queries field_1687 with the position from field_1724 and turns the biome's registry
 * id into a readable name, a coarse category and an accent color, drawn on a rounded card. A
 * change in the displayed name restarts a 3.5 second timer. alphaAnim eases toward 1 while the
 * timer runs or the editor is open, and toward 0 otherwise. It drives both the fade and the scale.
 * The timing depends on state kept across frames.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;
import su.belladex.client.ui.SeasonalThemeManager;
import su.belladex.client.utils.AnimationUtils;

/**
 * BiomeWidget a "Place Notification" HUD component.
 * Displays the current biome name with an animated entrance/exit.
 */
public class BiomeWidget extends DraggableWidget {

    public BiomeWidget(int x, int y) {
        super("Biome Announcer", x, y, 1.0f, true);
    }

    /**
     * Starts empty, so the first frame always counts as a change and shows the card.
     */
    private String lastBiome = "";
    private long lastChangeTime = 0;
    private float alphaAnim = 0.0f;

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null)
            return;

        class_2338 pos = client.field_1724.method_24515();
        class_6880<class_1959> biomeEntry = client.field_1687.method_23753(pos);

        // When no key is present, the fallback "unknown" formats as "Unknown" and falls into the
        // "Biome" category with the default accent.
        String biomeId = biomeEntry.method_40230().map(k -> k.method_29177().toString()).orElse("unknown");
        String biomeDisplay = formatBiomeName(biomeId);
        String biomeCategory = getBiomeCategory(biomeId);

        boolean editorMode = HudManager.getInstance().isEditorMode();

        // Detect biome change
        if (!biomeDisplay.equals(lastBiome)) {
            lastBiome = biomeDisplay;
            lastChangeTime = System.currentTimeMillis();
        }

        long timeSinceChange = System.currentTimeMillis() - lastChangeTime;
        // Show for 3.5 seconds after a change, or always in editor
        boolean shouldShow = timeSinceChange < 3500 || editorMode;
        alphaAnim = AnimationUtils.lerp(alphaAnim, shouldShow ? 1.0f : 0.0f, 0.08f * tickDelta);

        // Drawing stops below 0.02, but alphaAnim keeps easing on later frames, so the card fades
        // back in after the next change.
        if (alphaAnim < 0.02f)
            return;

        int width = getWidth();
        int height = getHeight();

        context.method_51448().pushMatrix();
        float scale = 0.85f + 0.15f * alphaAnim;
        // Translating to the center, scaling, then translating back scales about the card's middle
        // (75, 13) rather than its top-left corner. The card grows from 85% to 100% as alphaAnim
        // reaches 1.
        context.method_51448().translate(width / 2.0f, height / 2.0f);
        context.method_51448().scale(scale, scale);
        context.method_51448().translate(-width / 2.0f, -height / 2.0f);

        // The channels scale with alphaAnim. At 0.5, text alpha is 127, background 93 and border
        // 42. Each is shifted into bits 24 to 31 and ORed with a 24-bit RGB value.
        int alpha = (int) (alphaAnim * 255);
        int bgA = (int) (alphaAnim * 0xBB);
        int borderA = (int) (alphaAnim * 0x55);
        int textA = alpha;

        // Accent color depends on biome type
        int accentRGB = getBiomeAccent(biomeId);
        int accentColor = (alpha << 24) | accentRGB;

        int bgColor = (bgA << 24) | 0x15151D;
        int borderColor = (borderA << 24) | accentRGB;

        // Modern Card
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, width, height, 6, bgColor);
        SeasonalThemeManager.drawRoundedRectBorder(context, 0, 0, width, height, 6, 1.2f, borderColor);

        // Left color accent
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, 3, height, 6, accentColor);

        // Biome category label (small, top)
        int catCol = (textA << 24) | 0x888888;
        context.method_25303(client.field_1772, biomeCategory, 10, 4, catCol);

        // Biome name (below the category)
        int nameCol = (textA << 24) | 0xEEEEFF;
        context.method_25303(client.field_1772, biomeDisplay, 10, 13, nameCol);

        context.method_51448().popMatrix();
    }

    /**
     * Keeps the segment after the first colon, then capitalizes each underscore-separated word, so
     * "minecraft:dark_forest" becomes "Dark Forest". Empty pieces from doubled underscores are
     * skipped.
     */
    private String formatBiomeName(String id) {
        String name = id.contains(":") ? id.split(":")[1] : id;
        // Convert snake_case / path to readable
        String[] parts = name.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!p.isEmpty()) {
                sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    /**
     * The first substring match wins, so an id that fits several lists gets the earliest category.
     * For example, "frozen_river" gives "Water", not "Cold".
     */
    private String getBiomeCategory(String id) {
        String n = id.toLowerCase();
        if (n.contains("ocean") || n.contains("river") || n.contains("beach"))
            return "Water";
        if (n.contains("desert") || n.contains("badlands") || n.contains("savanna"))
            return "Warm";
        if (n.contains("snow") || n.contains("frozen") || n.contains("ice") || n.contains("tundra"))
            return "Cold";
        if (n.contains("jungle"))
            return "Jungle";
        if (n.contains("swamp"))
            return "Swamp";
        if (n.contains("nether") || n.contains("basalt") || n.contains("crimson") || n.contains("warped")
                || n.contains("soul"))
            return "Nether";
        if (n.contains("end") || n.contains("void"))
            return "The End";
        if (n.contains("forest") || n.contains("taiga") || n.contains("birch"))
            return "Forest";
        if (n.contains("plains") || n.contains("meadow") || n.contains("sunflower"))
            return "Plains";
        return "Biome";
    }

    /**
     * These lists differ from the category ones. Beach, basalt, warped and soul ids fall to the
     * default accent, while mushroom ids get their own accent despite having no category.
     */
    private int getBiomeAccent(String id) {
        String n = id.toLowerCase();
        if (n.contains("ocean") || n.contains("river"))
            return 0x2266FF;
        if (n.contains("desert") || n.contains("badlands") || n.contains("savanna"))
            return 0xFFAA22;
        if (n.contains("snow") || n.contains("frozen") || n.contains("ice"))
            return 0xAADDFF;
        if (n.contains("nether") || n.contains("crimson"))
            return 0xFF3300;
        if (n.contains("end") || n.contains("void"))
            return 0xAA44FF;
        if (n.contains("jungle"))
            return 0x22DD55;
        if (n.contains("swamp"))
            return 0x558833;
        if (n.contains("mushroom"))
            return 0xCC44AA;
        return 0x7766DD; // Default accent
    }

    @Override
    public int getWidth() {
        return 150;
    }

    @Override
    public int getHeight() {
        return 26;
    }
}
