/*
 * Lets the player set up, start, stop and watch a mining goal held by the MiningTracker singleton.
 * The constructor copies any existing goal settings into local fields, and the init hook places
 * the arrow, toggle and control buttons. Each render frame draws a centred panel that scales in,
 * plus the block selector, two sliders and live progress. Mouse press, drag and release handlers
 * edit the slider values. Those values reach the goal only when Start is pressed. The slider
 * geometry is repeated in the render, press and drag handlers, so any offset change must be made
 * in all three.
 */
package su.belladex.client.mining;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.utils.AnimationUtils;

/**
 * In-game Mining Goal screen.
 * Player can:
 *  - choose target block type
 *  - set target amount (1–200)
 *  - optionally set XP goal
 *  - Start / Stop / Reset the goal
 *  - See live progress bar + XP bar
 *  - Close with ESC
 */
public class MiningGoalScreen extends class_437 {

    // ── Palette ────────────────────────────────────────────────────────────────
    private static final int PANEL     = 0xFF141414;
    private static final int ACCENT    = 0xFF8A2BE2;
    private static final int ACCENT2   = 0xFF5A1BA0;
    private static final int TEXT      = 0xFFFFFFFF;
    private static final int MUTED     = 0xFF888888;
    private static final int GREEN     = 0xFF44CC66;

    /**
     * Panel size in pixels; every position is an offset from the cx/cy origin that centres this
     * panel, and the slider width W-40 is 440.
     */
    private static final int W = 480;
    private static final int H = 380;

    /**
     * Screen shown again when Close or ESC is used.
     */
    private final class_437   parent;
    /**
     * Shared goal object: Stop and Reset act on it at once, while block, amount and XP choices
     * stay local until Start passes them in.
     */
    private final MiningGoal  goal;

    // ── Selection state ────────────────────────────────────────────────────────
    private int selectedBlockIndex = 0;
    /**
     * Default within the slider range 1–200; replaced in the constructor when the existing goal
     * has a positive target.
     */
    private int targetAmount       = 24;
    /**
     * Kept even while the XP toggle is off, but startGoal sends 0 in that case.
     */
    private int xpGoalValue        = 0;
    private boolean xpEnabled      = false;

    // ── Animation ──────────────────────────────────────────────────────────────
    private float animProgress = 0f;

    // ── Slider drag ────────────────────────────────────────────────────────────
    private boolean draggingAmount = false;
    /**
     * Set when a press lands inside a slider band and cleared on release; while set, both the drag
     * handler and render recompute the value from cursor x.
     */
    private boolean draggingXp     = false;

    /**
     * Holds the most recently constructed screen; it stays null until one is built.
     */
    private static MiningGoalScreen instance;

    /**
     * MiningTracker must already be constructed, because getGoal is called on its getInstance()
     * result.
     */
    public MiningGoalScreen(class_437 parent) {
        super(class_2561.method_43470("Mining Goal"));
        this.parent = parent;
        this.goal   = MiningTracker.getInstance().getGoal();
        instance    = this;

        // Pre-fill from existing goal
        if (goal.getTargetAmount() > 0) {
            targetAmount = goal.getTargetAmount();
        }
        if (goal.getXpGoal() > 0) {
            xpGoalValue = goal.getXpGoal();
            xpEnabled   = true;
        }
        // indexOf falls back to 0 when no enum constant matches, which includes a null target
        // block.
        selectedBlockIndex = indexOf(goal.getTargetBlock());
    }

    @Override
    protected void method_25426() {
        // Resetting the progress makes the panel scale in again each time the buttons are rebuilt.
        // For example, a width of 854 gives cx = (854-480)/2 = 187.
        animProgress = 0f;
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;

        // ── Block type navigation ────────────────────────────────────────────
        method_37063(class_4185.method_46430(class_2561.method_43470("◀"), btn ->
                selectedBlockIndex = (selectedBlockIndex - 1 + MiningGoal.TargetBlock.values().length)
                        % MiningGoal.TargetBlock.values().length)
                .method_46434(cx + 20, cy + 90, 24, 20).method_46431());

        // Right wraps with modulo. Left adds the constant count before the modulo, so index 0
        // becomes length-1 instead of -1.
        method_37063(class_4185.method_46430(class_2561.method_43470("▶"), btn ->
                selectedBlockIndex = (selectedBlockIndex + 1)
                        % MiningGoal.TargetBlock.values().length)
                .method_46434(cx + W - 44, cy + 90, 24, 20).method_46431());

        // ── XP toggle ────────────────────────────────────────────────────────
        method_37063(class_4185.method_46430(class_2561.method_43470("XP Goal: " + (xpEnabled ? "ON" : "OFF")),
                btn -> {
                    // The label is rebuilt after the flip so the button text always matches
                    // xpEnabled.
                    xpEnabled = !xpEnabled;
                    btn.method_25355(class_2561.method_43470("XP Goal: " + (xpEnabled ? "ON" : "OFF")));
                })
                .method_46434(cx + 20, cy + 210, 120, 20).method_46431());

        // ── Control buttons ───────────────────────────────────────────────────
        method_37063(class_4185.method_46430(class_2561.method_43470("▶ Start Mining"), btn -> startGoal())
                .method_46434(cx + 20, cy + H - 55, 140, 28).method_46431());

        // Stop and Reset leave the screen's selections untouched.
        method_37063(class_4185.method_46430(class_2561.method_43470("■ Stop"), btn -> goal.stop())
                .method_46434(cx + 170, cy + H - 55, 90, 28).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("↺ Reset"), btn -> goal.reset())
                .method_46434(cx + 270, cy + H - 55, 90, 28).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("✕ Close"), btn ->
                field_22787.method_1507(parent))
                .method_46434(cx + W - 110, cy + H - 55, 90, 28).method_46431());
    }

    /**
     * Uses the current selection at click time; an XP goal of 0 is sent when the toggle is off.
     */
    private void startGoal() {
        MiningGoal.TargetBlock block = MiningGoal.TargetBlock.values()[selectedBlockIndex];
        goal.start(block, targetAmount, xpEnabled ? xpGoalValue : 0);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Eases animProgress toward 1, scaled by delta, so the panel's growth depends on frame
        // time.
        animProgress = AnimationUtils.lerp(animProgress, 1f, 0.25f * delta);
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;

        // Background dim
        ctx.method_25294(0, 0, field_22789, field_22790, 0xCC000000);

        // Animated panel
        ctx.method_51448().pushMatrix();
        // Scale runs from 0.85 to 1.0. Translating to the screen centre, scaling, then translating
        // back makes the panel grow about its middle.
        float scale = 0.85f + animProgress * 0.15f;
        ctx.method_51448().translate(field_22789 / 2f, field_22790 / 2f);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51448().translate(-field_22789 / 2f, -field_22790 / 2f);
        ctx.method_25294(cx, cy, cx + W, cy + H, PANEL);
        ctx.method_25294(cx, cy, cx + W, cy + 3, ACCENT);
        ctx.method_25294(cx, cy + H - 3, cx + W, cy + H, ACCENT2);

        // ── Title ─────────────────────────────────────────────────────────────
        ctx.method_25303(this.field_22787.field_1772, "⛏  Mining Goal", cx + 16, cy + 12, ACCENT);
        String status = goal.isActive() ? "● ACTIVE" : "○ IDLE";
        int statusColor = goal.isActive() ? GREEN : MUTED;
        // Right-aligns the status: its x is the panel's right edge minus the text width minus 16.
        ctx.method_25303(this.field_22787.field_1772, status, cx + W - this.field_22787.field_1772.method_1727(status) - 16, cy + 12, statusColor);
        ctx.method_25294(cx + 10, cy + 30, cx + W - 10, cy + 31, 0xFF222222);

        // ── Block type selector ───────────────────────────────────────────────
        ctx.method_25303(this.field_22787.field_1772, "Target Block", cx + 20, cy + 45, MUTED);
        MiningGoal.TargetBlock[] blocks = MiningGoal.TargetBlock.values();
        MiningGoal.TargetBlock selected = blocks[selectedBlockIndex];

        // Block display box
        int blockBoxW = W - 88;
        // The box spans cx+48 to cx+W-40 (392 px wide), sitting between the two 24 px arrow
        // buttons.
        ctx.method_25294(cx + 48, cy + 85, cx + 48 + blockBoxW, cy + 115, 0xFF1A1A1A);
        ctx.method_25294(cx + 48, cy + 85, cx + 48 + blockBoxW, cy + 88, selected.color);
        ctx.method_25300(this.field_22787.field_1772,
                selected.icon + "  " + selected.label,
                cx + 48 + blockBoxW / 2, cy + 95, selected.color);

        // ── Amount slider ─────────────────────────────────────────────────────
        ctx.method_25303(this.field_22787.field_1772, "Amount: " + targetAmount, cx + 20, cy + 130, TEXT);
        int sliderX = cx + 20;
        int sliderW = W - 40;
        ctx.method_25294(sliderX, cy + 148, sliderX + sliderW, cy + 154, 0xFF2A2A2A);
        // Maps 1..200 onto 0..440 px; for example, 24 gives 440*23/199 = 50.8, truncated to 50.
        int fillW = (int)(sliderW * ((targetAmount - 1) / 199f));
        ctx.method_25294(sliderX, cy + 148, sliderX + fillW, cy + 154, ACCENT);
        ctx.method_25294(sliderX + fillW - 3, cy + 146, sliderX + fillW + 3, cy + 156, 0xFFFFFFFF);

        // Recomputing here as well as in the drag handler keeps the value following the cursor
        // every frame while the button is held.
        if (draggingAmount) {
            float pct = (float)(mx - sliderX) / sliderW;
            // Example: cursor 220 px into the track gives pct 0.5, so the value is 1+99 = 100; the
            // clamp covers a cursor past either end.
            targetAmount = Math.max(1, Math.min(200, 1 + (int)(pct * 199)));
        }

        // ── XP goal ───────────────────────────────────────────────────────────
        ctx.method_25303(this.field_22787.field_1772, "XP Goal " + (xpEnabled ? "[ON]" : "[OFF]"), cx + 20, cy + 175, xpEnabled ? ACCENT : MUTED);
        if (xpEnabled) {
            ctx.method_25303(this.field_22787.field_1772, "XP: " + xpGoalValue, cx + 150, cy + 175, TEXT);
            ctx.method_25294(sliderX, cy + 193, sliderX + sliderW, cy + 199, 0xFF2A2A2A);
            // Maps 0..5000 XP onto 0..440 px; 2500 gives 220.
            int xpFill = (int)(sliderW * (xpGoalValue / 5000f));
            ctx.method_25294(sliderX, cy + 193, sliderX + xpFill, cy + 199, 0xFF4A9EFF);
            ctx.method_25294(sliderX + xpFill - 3, cy + 191, sliderX + xpFill + 3, cy + 201, 0xFFFFFFFF);
            if (draggingXp) {
                float pct = (float)(mx - sliderX) / sliderW;
                // This mapping has no +1 offset, unlike the amount slider, so 0 is reachable.
                xpGoalValue = Math.max(0, Math.min(5000, (int)(pct * 5000)));
            }
        }

        // ── Progress section ──────────────────────────────────────────────────
        ctx.method_25294(cx + 10, cy + 240, cx + W - 10, cy + 241, 0xFF222222);
        ctx.method_25303(this.field_22787.field_1772, "Progress", cx + 20, cy + 250, MUTED);

        // Progress also shows after Stop while the count is still above zero.
        if (goal.isActive() || goal.getCurrentAmount() > 0) {
            // Block progress bar
            String prog = goal.getTargetBlock().icon + " " +
                    goal.getCurrentAmount() + " / " + goal.getTargetAmount() + " " + goal.getTargetBlock().label;
            ctx.method_25303(this.field_22787.field_1772, prog, cx + 20, cy + 265, TEXT);

            int pgBarW = W - 40;
            ctx.method_25294(sliderX, cy + 278, sliderX + pgBarW, cy + 288, 0xFF1A1A1A);
            // Clamping keeps the bar inside its track, and a full bar turns green.
            float pct = Math.min(1f, goal.getProgress());
            ctx.method_25294(sliderX, cy + 278, sliderX + (int)(pgBarW * pct), cy + 288,
                    pct >= 1f ? GREEN : goal.getTargetBlock().color);
            // Percentage is truncated, so 99.9% shows as 99%.
            ctx.method_25300(this.field_22787.field_1772,
                    (int)(pct * 100) + "%", sliderX + pgBarW / 2, cy + 279, TEXT);

            // XP progress
            if (goal.getXpGoal() > 0) {
                ctx.method_25303(this.field_22787.field_1772, "⭐ XP: " + goal.getXpGained() + " / " + goal.getXpGoal(),
                        cx + 20, cy + 296, 0xFF4A9EFF);
            }

            // Time elapsed
            String timeStr = "⏱ " + formatTime(goal.getElapsedMs());
            ctx.method_25303(this.field_22787.field_1772, timeStr,
                    cx + W - this.field_22787.field_1772.method_1727(timeStr) - 20, cy + 265, MUTED);
        } else {
            ctx.method_25303(this.field_22787.field_1772, "No active goal — press Start Mining", cx + 20, cy + 265, MUTED);
        }

        // The matrix is popped before super renders, so the superclass drawing is not scaled with
        // the panel.
        ctx.method_51448().popMatrix();
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Cursor x and y come from the click record.
        double mx = click.comp_4798();
        double my = click.comp_4799();
        int cx = (this.field_22789 - W) / 2;
        int cy = (this.field_22790 - H) / 2;
        int sliderX = cx + 20;
        int sliderW = W - 40;
        // The hit band (cy+145..158) is slightly taller than the knob (146..156). A hit sets the
        // value at once and returns true, so buttons behind it do not get the click.
        if (my >= cy + 145 && my <= cy + 158 && mx >= sliderX && mx <= sliderX + sliderW) {
            draggingAmount = true;
            float pct = (float)(mx - sliderX) / sliderW;
            targetAmount = Math.max(1, Math.min(200, 1 + (int)(pct * 199)));
            return true;
        }
        // The XP band is only clickable while the toggle is on, matching when render draws it.
        if (xpEnabled && my >= cy + 190 && my <= cy + 203 && mx >= sliderX && mx <= sliderX + sliderW) {
            draggingXp = true;
            float pct = (float)(mx - sliderX) / sliderW;
            xpGoalValue = Math.max(0, Math.min(5000, (int)(pct * 5000)));
            return true;
        }
        // Clicks outside both bands fall through, so the buttons still work.
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Both flags are cleared on any release, whichever slider was active.
        draggingAmount = false;
        draggingXp     = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Only x is read, so a drag keeps working after the cursor leaves the slider band
        // vertically.
        double mx = click.comp_4798();
        int cx = (this.field_22789 - W) / 2;
        int sliderX = cx + 20;
        int sliderW = W - 40;
        if (draggingAmount) {
            float pct = (float)(mx - sliderX) / sliderW;
            targetAmount = Math.max(1, Math.min(200, 1 + (int)(pct * 199)));
            return true;
        }
        if (draggingXp) {
            float pct = (float)(mx - sliderX) / sliderW;
            xpGoalValue = Math.max(0, Math.min(5000, (int)(pct * 5000)));
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // ESC goes back to the parent, the same as the Close button.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() { return false; }

    private int indexOf(MiningGoal.TargetBlock block) {
        MiningGoal.TargetBlock[] arr = MiningGoal.TargetBlock.values();
        // Enum constants compare by identity, and the first match is returned.
        for (int i = 0; i < arr.length; i++) if (arr[i] == block) return i;
        return 0;
    }

    /**
     * Example: 3,725,000 ms gives s=3725, m=62 and h=1, shown as "1h 2m"; 125,000 ms shows as "2m
     * 5s".
     */
    private String formatTime(long ms) {
        long s = ms / 1000;
        long m = s / 60;
        long h = m / 60;
        if (h > 0) return h + "h " + (m % 60) + "m";
        return m + "m " + (s % 60) + "s";
    }

    public static MiningGoalScreen getInstance() { return instance; }
}
