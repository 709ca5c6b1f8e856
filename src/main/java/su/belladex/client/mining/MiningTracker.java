package su.belladex.client.mining;

import net.minecraft.class_310;

import su.belladex.client.ui.notifications.NotificationManager;
import su.belladex.client.ui.notifications.NotificationType;

/**
 * Singleton that holds the mining goal and counts broken blocks.
 */
public class MiningTracker {

    private static MiningTracker instance;

    private final MiningGoal goal;
    private int totalBrokenAllTime = 0;

    public MiningTracker() {
        this.goal = new MiningGoal();
        // getInstance returns null until the first construction; a later construction replaces the
        // instance.
        instance  = this;
    }

    /**
     * Counts a broken block and forwards it to the active goal,
     * notifying the player once the goal is met.
     */
    public void onBlockBroken(String blockId) {
        // Counted for every break, whether or not a goal is active.
        totalBrokenAllTime++;

        if (goal.isActive()) {
            goal.onBlockBroken(blockId);
            if (goal.isGoalMet()) {
                // Stopped before notifying. The notice sits inside the isActive check, so it is
                // shown at most once per start as long as stop clears that state.
                goal.stop();
                NotificationManager.getInstance().addNotification(
                        "Mining Goal",
                        "Goal Complete! " + goal.getCurrentAmount() + "/" + goal.getTargetAmount()
                                + " " + goal.getTargetBlock().label,
                        NotificationType.SUCCESS, 5000L);
            }
        }
    }

    public void onTick(class_310 client) {
        // Returns early while that field is null.
        if (client.field_1724 == null) return;

        // Player XP level is read but not used
        int lvl = client.field_1724.field_7520;
    }

    public MiningGoal getGoal() { return goal; }
    public int getTotalBrokenAllTime() { return totalBrokenAllTime; }

    public static MiningTracker getInstance() { return instance; }
}
