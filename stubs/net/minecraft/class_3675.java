// Stand-in for the game's InputUtil (class_3675): key state read from the window (none without one).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    public static boolean method_15987(class_1041 window, int code) {
        long handle = window.method_4490();
        return handle != 0 && GLFW.glfwGetKey(handle, code) == GLFW.GLFW_PRESS;
    }
}
