/*
 * Lets a key open WaypointCreateScreen and draws saved waypoints as floating labels showing their
 * distance. Only waypoints whose dimension and server strings match the current world are drawn. A
 * client tick listener registered in the constructor handles the key. onRenderWorld has to be
 * called by outside rendering code each frame, and it returns at once while the module is
 * disabled. The dimension and server keys are built here exactly as WaypointCreateScreen builds
 * them, and the filter depends on that match.
 */
package su.belladex.client.modules.world;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.KeybindSetting;

/**
 * Waypoints Module — displays custom waypoints in the world.
 * Waypoints are visible only in the dimension and server where they were created.
 */
public class WaypointsModule extends AbstractModule {
    /**
     * Holds whichever instance was constructed last.
     */
    public static WaypointsModule INSTANCE;
    
    public final KeybindSetting addWaypointKey = new KeybindSetting("Add Waypoint", GLFW.GLFW_KEY_J);
    
    /**
     * Key state seen on the previous handled tick, so the screen opens only on the press edge and
     * not on every tick the key is held.
     */
    private boolean wasPressed = false;
    
    public WaypointsModule() {
        super("Waypoints", "Displays custom waypoints in the world", ModuleCategory.VISUAL, true);
        INSTANCE = this;
        
        addSetting(addWaypointKey);
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returns before wasPressed is updated while field_1755 is set. A key still held when
            // field_1755 clears therefore still matches wasPressed and does not reopen the screen.
            if (client.field_1724 == null || client.field_1755 != null) return;
            
            // A key of -1 counts as unbound and is never treated as pressed.
            boolean isPressed = addWaypointKey.getKey() != -1 && GLFW.glfwGetKey(client.method_22683().method_4490(), addWaypointKey.getKey()) == GLFW.GLFW_PRESS;
            if (isPressed && !wasPressed) {
                // The guard above ensures field_1755 is null here, so the new screen always
                // receives a null parent.
                client.method_1507(new WaypointCreateScreen(client.field_1755));
            }
            wasPressed = isPressed;
        });
    }
    
    public void onRenderWorld(class_4184 camera, class_9779 tickCounter) {
        if (!isEnabled()) return;
        
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;
        
        String currentDimension = client.field_1687.method_27983().method_29177().toString();
        String currentServer = (client.method_1558() != null) ? client.method_1558().field_3761 : "singleplayer";
        
        List<Waypoint> waypoints = WaypointManager.getInstance().getWaypoints();
        class_243 camPos = camera.method_71156();
        
        // Use standard immediate vertex consumers for world-space text
        class_4597.class_4598 vertexConsumers = client.method_22940().method_23000();
        class_327 textRenderer = client.field_1772;
        
        // A fresh matrix stack is made on each call, and each waypoint pushes and pops it so
        // translations never pile up.
        class_4587 matrices = new class_4587();
        
        for (Waypoint wp : waypoints) {
            // Filter by world and server
            if (!wp.dimension.equals(currentDimension) || !wp.server.equals(currentServer)) {
                continue;
            }
            
            // The label is offset to the block centre and one block above the stored Y, relative
            // to the camera. dist, however, is measured to the raw stored coordinates.
            double dx = wp.x + 0.5 - camPos.field_1352;
            double dy = wp.y + 1.0 - camPos.field_1351;
            double dz = wp.z + 0.5 - camPos.field_1350;
            double dist = camPos.method_1022(new class_243(wp.x, wp.y, wp.z));
            
            matrices.method_22903();
            matrices.method_22904(dx, dy, dz);
            matrices.method_22907(camera.method_23767());
            
            // Scale text based on distance to keep readable
            float scale = (float) (dist * 0.0025f);
            // Scale grows linearly with distance: 10 blocks gives 0.025 and 100 blocks gives 0.25.
            // Anything nearer than 10 blocks is held at 0.025.
            if (scale < 0.025f) scale = 0.025f;
            matrices.method_22905(-scale, -scale, scale);
            
            // The distance is truncated, so 12.9 blocks shows as "[12m]".
            String text = wp.name + " [" + (int)dist + "m]";
            float textWidth = textRenderer.method_1727(text);
            
            Matrix4f matrix = matrices.method_23760().method_23761();
            
            // Background
            int bgColor = 0x55000000;
            
            // Drawn at x = -textWidth / 2 so the label is centred on the translated point.
            textRenderer.method_27521(
                text, // text
                -textWidth / 2f, // x
                0, // y
                0xFFFFFF, // color
                false, // shadow
                matrix, // matrix
                vertexConsumers, // vertexConsumers
                class_327.class_6415.field_33994, // layerType
                bgColor, // backgroundColor
                15728880 // light (full brightness)
            );
            
            // Flushed once per drawn waypoint, while that waypoint's matrix is still pushed.
            vertexConsumers.method_22993();
            matrices.method_22909();
        }
    }
}
