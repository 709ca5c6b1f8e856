/*
 * Keeps a single shared list of on-screen notifications and draws them as cards stacked upward
 * from the bottom-right corner. addNotification appends to the list, and render is meant to run
 * every frame. Each frame it moves each card's slide animation toward its target, removes cards
 * that have expired and slid out, and draws the rest.
 */
package su.belladex.client.ui.notifications;

import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class NotificationManager {
    /**
     * Eager singleton: the private constructor makes getInstance the only way to reach the list.
     */
    private static final NotificationManager INSTANCE = new NotificationManager();
    /**
     * Copy-on-write list, so each add or remove copies the backing array while render walks it by
     * index.
     */
    private final CopyOnWriteArrayList<Notification> notifications = new CopyOnWriteArrayList<>();

    private NotificationManager() {}

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void addNotification(String title, String message, NotificationType type, long durationMs) {
        notifications.add(new Notification(title, message, type, durationMs));
    }

    public void render(class_332 context, float delta) {
        if (notifications.isEmpty()) return;

        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        // The first card's top edge sits 30 px above the bottom; on a 240 px screen it starts at
        // 210.
        int yOffset = screenHeight - 30;
        
        for (int i = 0; i < notifications.size(); i++) {
            Notification notif = notifications.get(i);

            // Expired cards slide toward +200 px, which pushes them right and off screen; live
            // cards settle at 0.
            float targetX = notif.isExpired() ? 200f : 0f;
            notif.updateAnim(targetX, delta * 0.2f);

            if (notif.isExpired() && notif.getAnimX() > 195) {
                // A card is dropped only once it is almost fully slid out (animX above 195), so
                // the exit animation finishes first.
                notifications.remove(notif);
                // Removal shifts later cards down one index, so i is stepped back to avoid
                // skipping the next card.
                i--;
                continue;
            }

            // Card width is the message width plus 30 px of padding, never below 120; a 150 px
            // message gives 180.
            int width = Math.max(120, client.field_1772.method_1727(notif.getMessage()) + 30);
            int height = 25;
            // With animX at 0 the card's right edge is 10 px from the screen edge.
            int x = (int) (screenWidth - width - 10 + notif.getAnimX());
            
            context.method_25294(x, yOffset, x + width, yOffset + height, 0xDD111111);

            context.method_25294(x, yOffset, x + 3, yOffset + height, notif.getType().getColor());

            // The bar shrinks as getProgress rises; at 0.25 on a 180 px card it is 135 px wide.
            int progressWidth = (int) (width * (1 - notif.getProgress()));
            context.method_25294(x, yOffset + height - 2, x + progressWidth, yOffset + height, notif.getType().getColor());

            context.method_25303(client.field_1772, notif.getTitle(), x + 8, yOffset + 3, 0xFFFFFFFF);

            context.method_51448().pushMatrix();
            context.method_51448().scale(0.8f, 0.8f);
            // Coordinates are divided by 0.8 so that after the 0.8 scale they land back at x+8 and
            // yOffset+14.
            context.method_25303(client.field_1772, notif.getMessage(), (int)((x + 8) / 0.8f), (int)((yOffset + 14) / 0.8f), 0xFFAAAAAA);
            context.method_51448().popMatrix();

            // Each card moves the next one up by its 25 px height plus a 5 px gap.
            yOffset -= (height + 5);
        }
    }
}
