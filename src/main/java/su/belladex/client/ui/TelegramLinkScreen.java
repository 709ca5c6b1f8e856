package su.belladex.client.ui;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;
import su.belladex.client.utils.ModernFont;
import su.belladex.client.vetro.VetroTelemetry;

/**
 * Account-link gate shown by the title screen while the account is not linked and no code is
 * stored. Confirm stores the code, saves and sends the claim; a linked account returns to the
 * parent after a short pause, a failed claim keeps the code (Continue goes on, Confirm retries).
 */
public class TelegramLinkScreen extends class_437 {
    private static final int ACCENT = 0xFF00A2FF, MUTED = 0xFF888899, RED = 0xFFFF5555, GREEN = 0xFF55FF55;

    private final class_437 parent;
    private class_342 codeField;
    private String status = "";
    private int statusColor = MUTED;
    private boolean pending = false;
    /** Time to go back to the parent after a successful link; 0 = not scheduled. */
    private long returnAt = 0;

    public TelegramLinkScreen(class_437 parent) {
        super(class_2561.method_43470("Link Account"));
        this.parent = parent;
    }

    private static ClientConfig config() {
        return BelladexClient.getInstance().getConfigManager().getConfig();
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2, cy = field_22790 / 2;
        // Keeps typed text across a resize
        String old = codeField != null ? codeField.method_1882() : "";
        codeField = new class_342(field_22793, cx - 100, cy - 10, 200, 20, class_2561.method_43470("Link code"));
        codeField.method_1880(64);
        codeField.method_47404(class_2561.method_43470("Link code…").method_54663(0xFF555555));
        codeField.method_1852(old);
        method_37063(codeField);

        method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), btn -> confirm())
                .method_46434(cx - 100, cy + 18, 98, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Continue"), btn -> proceed())
                .method_46434(cx + 2, cy + 18, 98, 20).method_46431());
    }

    private void confirm() {
        if (pending) return;
        String code = codeField.method_1882().trim();
        if (code.isEmpty()) {
            setStatus("Enter the link code first", RED);
            return;
        }
        ClientConfig cfg = config();
        cfg.vetroLoginLinkCode = code;
        BelladexClient.getInstance().getConfigManager().save();
        pending = true;
        setStatus("Linking…", MUTED);
        CompletableFuture<Void> claim;
        try {
            claim = VetroTelemetry.claimLoginAccount(cfg);
        } catch (Exception e) {
            claim = CompletableFuture.failedFuture(e);
        }
        // The claim completes on the HTTP thread; the result is shown on the client thread.
        claim.whenComplete((v, err) -> field_22787.method_63588(() -> onResult(err)));
    }

    private void onResult(Throwable err) {
        pending = false;
        if (err != null) {
            Throwable c = err.getCause() != null ? err.getCause() : err;
            String msg = c.getMessage() != null ? c.getMessage() : c.getClass().getSimpleName();
            setStatus(msg.startsWith("Link failed") ? msg : "Link failed: " + msg, RED);
        } else if (config().vetroLinked) {
            setStatus("Account linked", GREEN);
            returnAt = System.currentTimeMillis() + 1500;
        } else {
            // claimLoginAccount sends nothing when the link URL or key is empty
            setStatus("Code saved; no link server configured", MUTED);
        }
    }

    /** Goes on to the parent once a code is stored, which lets the title screen's gate pass. */
    private void proceed() {
        String code = config().vetroLoginLinkCode;
        if (!config().vetroLinked && (code == null || code.trim().isEmpty())) {
            setStatus("Enter the link code first", RED);
            return;
        }
        field_22787.method_1507(parent);
    }

    private void setStatus(String text, int color) {
        status = text;
        statusColor = color;
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        if (returnAt > 0 && System.currentTimeMillis() >= returnAt) {
            returnAt = 0;
            if (field_22787.field_1755 == this) field_22787.method_1507(parent);
            return;
        }
        int cx = field_22789 / 2, cy = field_22790 / 2;
        ctx.method_25294(0, 0, field_22789, field_22790, 0xFF0D0D14);
        SeasonalThemeManager.fillRoundedRect(ctx, cx - 120, cy - 70, 240, 125, 8, 0xFF15151D);
        ModernFont.drawCentered(ctx, "Link your account", cx, cy - 58, ACCENT);
        ModernFont.drawCentered(ctx, "Enter the code the bot sent you", cx, cy - 42, MUTED);
        ModernFont.drawCentered(ctx, "and press Confirm.", cx, cy - 31, MUTED);
        if (!status.isEmpty()) ModernFont.drawCentered(ctx, status, cx, cy + 44, statusColor);
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) { confirm(); return true; }
        // Closing would only bring the title screen, which shows this gate again
        if (key == GLFW.GLFW_KEY_ESCAPE) { proceed(); return true; }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() { return false; }
}
