package su.belladex.client.ui.notifications;

/**
 * Kind of a notification; its colour (opaque ARGB) marks the card's stripe and progress bar.
 */
public enum NotificationType {
    SUCCESS(0xFF55DD55),
    INFO(0xFF00A2FF);

    private final int color;

    NotificationType(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
