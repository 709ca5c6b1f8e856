/*
 * Each end of client tick, sets the static zooming flag from whether C is held, but only while
 * enabled and field_1755 is null. On the first tick of a zoom it saves field_1914 and sets it
 * true; finishZoomOut, called from elsewhere, puts the saved value back once the zoom has ended.
 * restorePending links the two so the restore runs once per zoom.
 */
package su.belladex.client.modules;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class Zoom extends AbstractModule {
    public static class_304 ZOOM_KEY;
    private static boolean zooming = false;
    private static boolean wasSmoothCamera = false;
    private static boolean restorePending = false;

    public Zoom() {
        super("Zoom", "Zooms your view by holding C", ModuleCategory.VISUAL, true);
        // ZOOM_KEY is cleared here; the key is read straight from GLFW_KEY_C instead.
        ZOOM_KEY = null;

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean previousZooming = zooming;
            if (isEnabled() && client.field_1755 == null) {
                zooming = class_3675.method_15987(class_310.method_1551().method_22683(), GLFW.GLFW_KEY_C);
            } else {
                zooming = false;
            }

            // Saving only on the rising edge means the value the zoom itself forced to true is
            // never captured as the saved one.
            if (zooming && !previousZooming) {
                wasSmoothCamera = client.field_1690.field_1914;
                client.field_1690.field_1914 = true;
                restorePending = true;
            } else if (!zooming && previousZooming) {
                // Restoration is handled by finishZoomOut
            }
        });
    }

    /**
     * Restores field_1914 once after a zoom ends; later calls leave the player's own choice alone.
     */
    public static void finishZoomOut() {
        class_310 client = class_310.method_1551();
        if (client != null && !zooming && restorePending) {
            client.field_1690.field_1914 = wasSmoothCamera;
            restorePending = false;
        }
    }

    public static boolean isZooming() {
        return zooming;
    }
}
