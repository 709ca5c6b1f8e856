// Stand-in for the game's ProgressScreen (class_435).
package net.minecraft;

public class class_435 extends class_437 {
    public class_435(class_2561 title) {
        super(title);
    }
}
