package su.belladex.client.ui.notifications;

import su.belladex.client.utils.AnimationUtils;

/**
 * One on-screen card. It lives for durationMs from creation; animX is its offset to the right,
 * starting off screen (200) so the card slides in.
 */
public class Notification {
    private final String title;
    private final String message;
    private final NotificationType type;
    private final long durationMs;
    private final long createdAt = System.currentTimeMillis();
    private float animX = 200f;

    public Notification(String title, String message, NotificationType type, long durationMs) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.durationMs = durationMs;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - createdAt >= durationMs;
    }

    public void updateAnim(float target, float speed) {
        animX = AnimationUtils.lerp(animX, target, speed);
    }

    public float getAnimX() { return animX; }

    /** Elapsed share of the lifetime, 0 at creation and 1 once expired. */
    public float getProgress() {
        if (durationMs <= 0) return 1.0f;
        float p = (System.currentTimeMillis() - createdAt) / (float) durationMs;
        return Math.max(0.0f, Math.min(1.0f, p));
    }

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public NotificationType getType() { return type; }
}
