// Stand-in for the game's LightningEntity (class_1538).
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_638 world) {
        super(type, world);
    }
}
