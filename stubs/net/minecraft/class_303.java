// Stand-in for the game's ChatHudLine record (class_303).
package net.minecraft;

public record class_303(int comp_892, class_2561 comp_893) {
    public record class_7590(int comp_895, class_2561 comp_896) {
    }
}
