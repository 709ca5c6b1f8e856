// Stand-in for the game's BlockHitResult (class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;

    /**
     * Ignores pos and insideBlock, which the game stores.
     */
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() { return blockPos; }
    public class_2350 method_17780() { return side; }
    @Override public class_240 method_17783() { return class_240.field_1332; }
}
