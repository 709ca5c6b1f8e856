/*
 * Freelook module that binds itself to the M key and enables itself when constructed.
 */
package su.belladex.client.modules.legit;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class PerspectiveMod extends AbstractModule {

    public final BooleanSetting invertY = new BooleanSetting("Invert Y", false);

    // Shared state for the freelook camera
    public static boolean active = false;
    public static float cameraYaw = 0.0f;
    public static float cameraPitch = 0.0f;

    public PerspectiveMod() {
        super("Perspective", "Freelook around your character (Hold M)", ModuleCategory.VISUAL, false);
        setKeybind(GLFW.GLFW_KEY_M);
        addSetting(invertY);
        this.setEnabled(true);
    }
}
