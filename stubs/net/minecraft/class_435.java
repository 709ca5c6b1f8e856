package net.minecraft;

// Stand-in for the game's ProgressScreen (class_435).
public class class_435 extends class_437 {
    public class_435(class_2561 title) {
        super(title);
    }
}
