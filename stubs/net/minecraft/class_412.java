// Stand-in for the game's ConnectScreen (class_412).
package net.minecraft;

public class class_412 extends class_437 {
    public class_412(class_2561 title) {
        super(title);
    }
}
