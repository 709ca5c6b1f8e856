/*
 * Draws a 160×48 card for the class_1309 the crosshair last hit: a head icon for class_742
 * targets, the name, a numeric value with heart icons, and up to five equipment stacks. Each
 * render call first refreshes the target from client.field_1765, then fades and scales the card in
 * or out through alphaAnim. The card stays up for 1000 ms after the last hit and always while the
 * HUD editor is active, where fixed sample content is drawn if there is no target. Target,
 * last-hit time and alphaAnim carry over between frames.
 */
package su.belladex.client.hud.widgets;

import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_742;
import net.minecraft.class_7532;

import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;
import su.belladex.client.ui.SeasonalThemeManager;
import su.belladex.client.utils.AnimationUtils;

public class TargetHudWidget extends DraggableWidget {
    /**
     * The target is kept after the crosshair moves away. It is cleared only once the card has
     * faded below the cutoff while hidden.
     */
    private class_1309 target = null;
    /**
     * Holds the wall-clock milliseconds of the last frame the crosshair hit a qualifying entity.
     * The initial 0 makes the one-second window already expired.
     */
    private long lastTargetTime = 0;
    /**
     * This fade level runs from 0 to 1 and drives both the text alpha and the pop scale.
     */
    private float alphaAnim = 0f;
    
    // Heart texture IDs
    private static final class_2960 CONTAINER_HEART = class_2960.method_60655("minecraft", "hud/heart/container");
    private static final class_2960 FULL_HEART = class_2960.method_60655("minecraft", "hud/heart/full");
    private static final class_2960 HALF_HEART = class_2960.method_60655("minecraft", "hud/heart/half");

    public TargetHudWidget(int x, int y) {
        super("TargetHUD", x, y, 1.0f, true);
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        boolean editorMode = HudManager.getInstance().isEditorMode();

        // Entity Discovery
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
            class_1297 ent = ((class_3966) client.field_1765).method_17782();
            if (ent instanceof class_1309 livingEntity && !(ent instanceof class_1531)) {
                this.target = livingEntity;
                this.lastTargetTime = System.currentTimeMillis();
            }
        }

        // Animation Logic (Fade out after 1 second of no target)
        long timeSinceLastSeen = System.currentTimeMillis() - lastTargetTime;
        // Example: a last hit 400 ms ago shows the card, while one 1200 ms ago starts the fade.
        // Editor mode overrides both.
        boolean shouldShow = (target != null && timeSinceLastSeen < 1000) || editorMode;
        // AnimationUtils.lerp moves alphaAnim toward 1 or 0 with a step of 0.1 × tickDelta, so the
        // fade rate scales with tickDelta.
        alphaAnim = AnimationUtils.lerp(alphaAnim, shouldShow ? 1.0f : 0.0f, 0.1f * tickDelta);

        // Below 0.02 nothing is drawn. The target is dropped only while hidden, so a card fading
        // back in keeps its entity.
        if (alphaAnim < 0.02f) {
            if (!shouldShow) target = null;
            return;
        }

        int width = getWidth();
        int height = getHeight();
        
        int alpha = (int)(255 * alphaAnim);
        int bgAlpha = (int)(255 * alphaAnim);
        // This alpha is applied to the text colour and to the editor head box.
        int textAlphaColor = (alpha << 24) | 0xFFFFFF;

        context.method_51448().pushMatrix();
        
        // Pop animation scale
        float scale = 0.3f + 0.7f * alphaAnim;
        // Translating to the centre, scaling, then translating back shrinks the card about its
        // middle. For example, alphaAnim 0.5 gives a scale of 0.3 + 0.35 = 0.65.
        context.method_51448().translate((float)width/2f, (float)height/2f);
        context.method_51448().scale(scale, scale);
        context.method_51448().translate(-(float)width/2f, -(float)height/2f);

        // Background (Modern rounded style)
        SeasonalThemeManager.fillRoundedRect(context, 0, 0, width, height, 4, 0xFF15151D);
        
        // Inner container background
        SeasonalThemeManager.fillRoundedRect(context, 1, 1, width - 2, height - 2, 3, 0xFF22222A);
        
        // popMatrix sits in finally so the pushMatrix above is always undone, even when drawing
        // throws.
        try {
            // 1. Player head icon
            int contentX = 5;
            if (target instanceof class_742 player) {
                 class_7532.method_52722(context, player.method_52814(), contentX, 5, 32);
                 // The 38 is the 32-pixel head plus a 6-pixel gap. Without a head or editor box,
                 // the text starts at 5.
                 contentX += 38;
            } else if (editorMode) {
                // Grey box for editor mode
                context.method_25294(contentX, 5, contentX + 32, 37, (alpha << 24) | 0x555555);
                contentX += 38;
            }

            // 2. Name
            String name = target != null ? target.method_5477().getString() : "Target Entity";
            context.method_25303(client.field_1772, name, contentX, 6, textAlphaColor);
            
            // With no target, the editor view shows 20 of 20.
            float hp = target != null ? target.method_6032() + target.method_6067() : 20f;
            float maxHp = target != null ? target.method_6063() : 20f;
            // 3. HP Text
            int heartsToDraw = (int) Math.ceil(maxHp / 2.0f);
            // Each heart stands for two points, capped at ten hearts: maxHp 20 gives 10, maxHp 7
            // gives 4, and maxHp 100 still gives 10.
            if (heartsToDraw > 10) heartsToDraw = 10;

            String hpText = String.format("%.1f", hp);
            // The text is right-aligned with a 5-pixel margin, so text 20 pixels wide starts at
            // 160 - 20 - 5 = 135.
            context.method_25303(client.field_1772, hpText, width - client.field_1772.method_1727(hpText) - 5, 6, textAlphaColor);
            
            // 4. Draw Hearts
            int heartX = contentX;
            int heartY = 18; 
            for (int i = 0; i < heartsToDraw; i++) {
                // Hearts sit 8 pixels apart but are drawn 9 wide, so neighbours overlap by one
                // pixel.
                context.method_52706(class_10799.field_56883, CONTAINER_HEART, heartX + i * 8, heartY, 9, 9);
                // With hp 7, hearts 0 to 2 are full and heart 3 has 1 left, so it is half. Heart 4
                // shows only its container. If hp is more than twice the heart count, every heart
                // is full and only the text shows the rest.
                float heartVal = hp - (i * 2);
                if (heartVal >= 2.0f) {
                    context.method_52706(class_10799.field_56883, FULL_HEART, heartX + i * 8, heartY, 9, 9);
                } else if (heartVal > 0.0f) {
                    context.method_52706(class_10799.field_56883, HALF_HEART, heartX + i * 8, heartY, 9, 9);
                }
            }

            // 5. Equipment Slots (Below hearts)
            int armorX = contentX;
            int armorY = 28;

            if (target != null) {
                 // Slots are checked in this fixed order. Empty stacks are skipped and the rest
                 // pack left in 16-pixel steps, leaving no gaps.
                 class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6173};
                 for (class_1304 slot : slots) {
                    class_1799 stack = target.method_6118(slot);
                    if (!stack.method_7960()) {
                        context.method_51427(stack, armorX, armorY);
                        armorX += 16;
                    }
                 }
            } else if (editorMode) {
                 // Just show a dummy item in editor mode to confirm the area
                 context.method_51427(class_1802.field_8058.method_7854(), armorX, armorY);
            }
        } catch (Exception e) {
            // Catch rendering errors to prevent a client crash
            System.err.println("[TargetHudWidget] Rendering error: " + e.getMessage());
        } finally {
            context.method_51448().popMatrix();
        }
    }

    @Override
    public int getWidth() { return 160; }

    @Override
    public int getHeight() { return 48; }
}
