package su.belladex.client.vetro;

/**
 * Policy state received from the Vetro API: whether visuals are disabled,
 * pending close and kick requests, and the reason shown to the player.
 */
public final class VetroGuard {
    private static volatile boolean visualsDisabled;
    private static volatile boolean closeRequested;
    private static volatile boolean kickRequested;
    private static volatile String reason = "Доступ отключён владельцем бета-теста";

    private VetroGuard() {}

    public static boolean isLocked() {
        return visualsDisabled;
    }

    public static boolean shouldClose() {
        return closeRequested;
    }

    public static String getReason() {
        return reason;
    }

    /**
     * Each call overwrites all three flags, so a policy without a flag clears it. A null or blank
     * reason keeps the previous text.
     */
    public static void apply(boolean disable, boolean close, boolean kick, String newReason) {
        visualsDisabled = disable;
        closeRequested = close;
        kickRequested = kick;
        if (newReason != null && !newReason.isBlank()) reason = newReason;
    }

    /**
     * Returns true once per raised request, then false until apply raises it again.
     */
    public static boolean consumeCloseRequest() {
        if (!closeRequested) return false;
        closeRequested = false;
        return true;
    }

    public static boolean consumeKickRequest() {
        if (!kickRequested) return false;
        kickRequested = false;
        return true;
    }
}
