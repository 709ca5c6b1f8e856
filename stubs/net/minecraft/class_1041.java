// Stand-in for the game's Window (class_1041): a GLFW handle (0 = none) and its GUI-scaled size.
package net.minecraft;

public class class_1041 {
    private final long handle;
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final int scaleFactor;

    public class_1041(long handle, int framebufferWidth, int framebufferHeight, int scaleFactor) {
        this.handle = handle;
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        return (int) Math.ceil(framebufferWidth / (double) scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(framebufferHeight / (double) scaleFactor);
    }
}
