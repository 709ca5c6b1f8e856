/*
 * Tracks one mining goal: a target block kind, a count to reach, an optional XP goal, the start
 * time and a total of all blocks broken. start() clears the counts, marks the goal active, records
 * the time and captures the player's field_7495 as the XP baseline. onBlockBroken receives block
 * id strings and counts matches only while active. XP gained is read live against that baseline
 * each time a getter asks for it.
 */
package su.belladex.client.mining;

import net.minecraft.class_310;

public class MiningGoal {

    /**
     * Each constant carries a label, an icon and an ARGB color; its lower-cased name is also the
     * substring that onBlockBroken searches for, so renaming a constant changes what it matches.
     */
    public enum TargetBlock {
        DIAMOND_ORE      ("Diamond",           "💎", 0xFF00E5FF),
        DEEPSLATE_DIAMOND_ORE("Deep Diamond",  "💎", 0xFF00C8FF),
        IRON_ORE         ("Iron",              "🔩", 0xFFE0A070),
        GOLD_ORE         ("Gold",              "🪙", 0xFFFFD700),
        COAL_ORE         ("Coal",              "🪨", 0xFF555555),
        EMERALD_ORE      ("Emerald",           "💚", 0xFF00FF80),
        REDSTONE_ORE     ("Redstone",          "❤", 0xFFFF3333),
        LAPIS_ORE        ("Lapis",             "🔷", 0xFF3366FF),
        NETHER_QUARTZ_ORE("Quartz",            "⬜", 0xFFEEEEEE),
        ANCIENT_DEBRIS   ("Ancient Debris",    "🏺", 0xFF8B4513),
        COPPER_ORE       ("Copper",            "🟫", 0xFFB87333),
        ANY_ORE          ("Any Ore",           "⛏", 0xFFAAAAAA);

        public final String label;
        public final String icon;
        public final int color;
        TargetBlock(String label, String icon, int color) {
            this.label = label; this.icon = icon; this.color = color;
        }
    }

    private TargetBlock targetBlock = TargetBlock.DIAMOND_ORE;
    private int targetAmount = 24;    // goal: how many blocks to mine
    private int currentAmount = 0;    // current count of mined targets
    /**
     * A goal of zero or less turns off the XP condition in isGoalMet and makes getXpProgress
     * return 0.
     */
    private int xpGoal = 0;           // 0 = no XP goal
    private int startXp = 0;
    private boolean active = false;
    private long startTime = 0;
    private int totalBroken = 0;

    public MiningGoal() {}

    public void start(TargetBlock block, int amount, int xpGoal) {
        this.targetBlock = block;
        this.targetAmount = amount;
        this.xpGoal = xpGoal;
        this.currentAmount = 0;
        this.totalBroken = 0;
        this.active = true;
        this.startTime = System.currentTimeMillis();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            // Without a player the baseline keeps its value from the previous run.
            this.startXp = mc.field_1724.field_7495;
        }
    }

    public void stop() {
        this.active = false;
    }

    /**
     * Only the counts are cleared; active, startTime and startXp stay as they were.
     */
    public void reset() {
        this.currentAmount = 0;
        this.totalBroken = 0;
    }

    public void onBlockBroken(String blockId) {
        if (!active) return;
        totalBroken++;
        boolean matches = false;
        if (targetBlock == TargetBlock.ANY_ORE) {
            // ANY_ORE matches any id containing "_ore" or "ancient_debris".
            matches = blockId.contains("_ore") || blockId.contains("ancient_debris");
        } else {
            // A substring match, so "minecraft:deepslate_diamond_ore" contains "diamond_ore" and
            // counts toward DIAMOND_ORE, while DEEPSLATE_DIAMOND_ORE matches only the deepslate
            // id.
            matches = blockId.contains(targetBlock.name().toLowerCase());
        }
        if (matches) currentAmount++;
    }

    public int getXpGained() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return 0;
        return mc.field_1724.field_7495 - startXp;
    }

    public float getProgress() {
        // For example, 6 of 24 gives 0.25; the ratio is not clamped and passes 1 once the goal is
        // exceeded, and a target of zero or less gives 0.
        return targetAmount > 0 ? (float) currentAmount / targetAmount : 0f;
    }

    public float getXpProgress() {
        return xpGoal > 0 ? (float) getXpGained() / xpGoal : 0f;
    }

    public boolean isGoalMet() {
        // A target amount of zero or less satisfies the count part at once, leaving only the XP
        // condition.
        return currentAmount >= targetAmount && (xpGoal <= 0 || getXpGained() >= xpGoal);
    }

    public long getElapsedMs() {
        // After stop() this reads 0, since active is false.
        return active ? System.currentTimeMillis() - startTime : 0;
    }

    public TargetBlock getTargetBlock() { return targetBlock; }
    public int getTargetAmount() { return targetAmount; }
    public int getCurrentAmount() { return currentAmount; }
    public int getXpGoal() { return xpGoal; }
    public boolean isActive() { return active; }
    public int getTotalBroken() { return totalBroken; }
    public void setTargetBlock(TargetBlock block) { this.targetBlock = block; }
    public void setTargetAmount(int n) { this.targetAmount = n; }
    public void setXpGoal(int x) { this.xpGoal = x; }
}
