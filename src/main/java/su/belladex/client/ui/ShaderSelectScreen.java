/*
 * Draws a centred panel that is W wide and h() tall, with the pack list scrolled by `scroll`
 * pixels. The list has one row more than the pack count, because row 0 is "Off". Rendering,
 * clicking and scrolling each recompute the panel and list bounds from the current window height,
 * so they all agree on which row sits under a given y. The pack list and the current pack both
 * come from the ShaderPackManager singleton on every call. Nothing is cached here except the
 * scroll offset.
 */
package su.belladex.client.ui;

import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.shaders.ShaderPackManager;
import su.belladex.client.utils.ModernFont;

/**
 * Picks a shader pack from shaderpacks/: the first row turns shaders off, a click on a row loads
 * that pack, Refresh rescans the folder, Done/Esc returns to the parent (may be null).
 */
public class ShaderSelectScreen extends class_437 {
    /**
     * ROW is the row pitch; each row is drawn ROW - 2 tall, leaving a 2-pixel gap below it.
     */
    private static final int W = 320, ROW = 22;
    private static final int ACCENT = 0xFF00A2FF, MUTED = 0xFF888899;

    private final class_437 parent;
    /**
     * Pixel offset into the list; 0 puts row 0 at listTop().
     */
    private int scroll = 0;

    public ShaderSelectScreen(class_437 parent) {
        super(class_2561.method_43470("Shaders"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Example for an 854x480 window: cx = (854 - 320) / 2 = 267, H = min(260, 470) = 260, cy =
        // 110, so both buttons sit at y = 340.
        int cx = (field_22789 - W) / 2, cy = (field_22790 - h()) / 2, H = h();
        method_37063(class_4185.method_46430(class_2561.method_43470("↻ Refresh"), btn -> {
            ShaderPackManager.getInstance().refresh();
            // Rescanning can shorten the list below the old scroll maximum, so the offset starts
            // over.
            scroll = 0;
        }).method_46434(cx + 20, cy + H - 30, 130, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("✓ Done"), btn -> field_22787.method_1507(parent))
                .method_46434(cx + W - 150, cy + H - 30, 130, 20).method_46431());
    }

    /** Panel height: 260, less on a short window. */
    private int h() { return Math.min(260, field_22790 - 10); }
    /**
     * The list starts 52 pixels into the panel, below the three header lines drawn at +12, +26 and
     * +38.
     */
    private int listTop() { return (field_22790 - h()) / 2 + 52; }
    /**
     * The list ends 40 pixels above the panel bottom, clear of the buttons at H - 30; for a
     * 480-high window the list spans 162 to 330, 168 pixels.
     */
    private int listBottom() { return (field_22790 + h()) / 2 - 40; }

    /** Row 0 is "Off"; row i is pack i - 1. */
    private boolean isCurrent(int row) {
        ShaderPackManager m = ShaderPackManager.getInstance();
        int idx = m.getCurrentPackIndex();
        // An index outside the list, such as a negative one, marks the "Off" row as current.
        if (idx < 0 || idx >= m.getAvailablePacks().size()) return row == 0;
        return row == idx + 1;
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        int cx = (field_22789 - W) / 2, cy = (field_22790 - h()) / 2, H = h();
        ShaderPackManager m = ShaderPackManager.getInstance();
        List<ShaderPackManager.ShaderPack> packs = m.getAvailablePacks();

        ctx.method_25294(0, 0, field_22789, field_22790, 0xCC000000);
        SeasonalThemeManager.fillRoundedRect(ctx, cx, cy, W, H, 8, 0xFF15151D);
        ModernFont.draw(ctx, "✦ Shader Packs", cx + 16, cy + 12, ACCENT);
        ModernFont.draw(ctx, "Current: " + m.getCurrentPackName(), cx + 16, cy + 26, MUTED);
        if (m.isVulkanModPresent()) ModernFont.draw(ctx, "VulkanMod active: GLSL packs are not applied", cx + 16, cy + 38, 0xFFFFAA33);

        int top = listTop(), bottom = listBottom();
        // Clips rows that are partly scrolled out of the list area; the matching call after the
        // loop ends the clip.
        ctx.method_44379(cx, top, cx + W, bottom);
        // Uses <= rather than < because of the extra "Off" row.
        for (int i = 0; i <= packs.size(); i++) {
            int y = top + i * ROW - scroll;
            // Skips rows wholly outside the list; rows straddling an edge are still drawn and
            // clipped.
            if (y + ROW < top || y > bottom) continue;
            // The last two checks stop a row from highlighting where it is clipped away; the gap
            // below a row never counts as hovered.
            boolean hov = mx >= cx + 12 && mx <= cx + W - 12 && my >= y && my < y + ROW - 2 && my >= top && my <= bottom;
            boolean cur = isCurrent(i);
            SeasonalThemeManager.fillRoundedRect(ctx, cx + 12, y, W - 24, ROW - 2, 4, cur ? 0xFF1E2A3A : hov ? 0xFF22222E : 0xFF1A1A22);
            if (cur) ctx.method_25294(cx + 12, y + 3, cx + 14, y + ROW - 5, ACCENT);
            String name = i == 0 ? "Off" : packs.get(i - 1).name;
            ModernFont.draw(ctx, name, cx + 20, y + 6, cur ? 0xFFFFFFFF : 0xFFCCCCCC);
            if (i > 0) {
                String tag = packs.get(i - 1).type == ShaderPackManager.ShaderPack.Type.ZIP ? "ZIP" : "DIR";
                ModernFont.draw(ctx, tag, cx + W - 20 - ModernFont.getWidth(tag), y + 6, MUTED);
            }
        }
        ctx.method_44380();
        // Drawn where the first pack row would be, after clipping has ended.
        if (packs.isEmpty()) ModernFont.draw(ctx, "No packs found in shaderpacks/", cx + 20, top + ROW + 6, MUTED);

        // Buttons are drawn last, so they stay on top of the list.
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799();
        int cx = (field_22789 - W) / 2;
        int top = listTop(), bottom = listBottom();
        if (click.method_74245() == 0 && mx >= cx + 12 && mx <= cx + W - 12 && my >= top && my <= bottom) {
            List<ShaderPackManager.ShaderPack> packs = ShaderPackManager.getInstance().getAvailablePacks();
            // Uses the same offset as rendering; e.g. top = 162, scroll = 0, my = 200 gives (38 /
            // 22) = 1, the first pack. A click in a row's gap counts to that row.
            int row = (int) ((my - top + scroll) / ROW);
            // Clicks below the last row fall through to the default handling.
            if (row >= 0 && row <= packs.size()) {
                ShaderPackManager.getInstance().loadPackByName(row == 0 ? "OFF" : packs.get(row - 1).name);
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int rows = ShaderPackManager.getInstance().getAvailablePacks().size() + 1;
        // Maximum offset is the list's full height less the visible height; e.g. 10 packs give 11
        // * 22 = 242 against 168 visible, so max = 74, and 0 when everything fits.
        int max = Math.max(0, rows * ROW - (listBottom() - listTop()));
        // A positive amount scrolls up; one notch moves one row, and the result is clamped to
        // 0..max.
        scroll = Math.max(0, Math.min(max, scroll - (int) (verticalAmount * ROW)));
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Escape returns to the parent, as Done does.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(input);
    }
}
