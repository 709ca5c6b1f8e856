/*
 * Replaces the output of method_23109 with custom wireframe boxes while the HitboxModule is
 * enabled. The handler first cancels the original call. It then reads box colour, eye-line colour
 * and opacity from the module and walks every entity of client.field_1687. Entities are filtered
 * by the frustum test and the module's toggles, and their lines go through drawBox and drawLine
 * into a single consumer from the immediate buffer. Coordinates are made camera-relative by
 * subtracting cameraX/Y/Z, and the buffer is drawn once after the loop.
 */
package su.belladex.client.mixins;

import net.minecraft.class_12021;
import net.minecraft.class_12155;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.HitboxModule;

@Mixin(class_12155.class)
public class EntityRenderDispatcherMixin {
    
    @Inject(method = "method_23109", at = @At("HEAD"), cancellable = true)
    private void onRenderHitboxes(double cameraX, double cameraY, double cameraZ, class_12021 dataStore, class_4604 frustum, float tickDelta, CallbackInfo ci) {
        // Returning before the cancel means that if the client or its module manager is not ready,
        // the original hitbox rendering runs unchanged.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        
        HitboxModule module = BelladexClient.getInstance().getModuleManager().getModule(HitboxModule.class);
        // A missing or disabled module also leaves the original method to run; only past this
        // check is it cancelled.
        if (module == null || !module.isEnabled()) return;
        
        // Cancel original rendering
        ci.cancel();
        
        class_310 client = class_310.method_1551();
        // The cancel has already happened, so without a world nothing is drawn at all, not even
        // the original boxes.
        if (client.field_1687 == null) return;
        
        int boxColor = module.boxColor.getColor();
        // Channels are unpacked from the packed int and scaled to 0..1; for example 0xFF8040 gives
        // br=1.0, bg≈0.502, bb≈0.251. The colour's own top byte is ignored because alpha comes
        // from module.opacity.
        float br = ((boxColor >> 16) & 0xFF) / 255.0f;
        float bg = ((boxColor >> 8) & 0xFF) / 255.0f;
        float bb = (boxColor & 0xFF) / 255.0f;
        // The same ba is used as alpha for both box and eye line and is later multiplied by 255,
        // so it is read as a 0..1 fraction; 0.5 packs to alpha 127.
        float ba = module.opacity.getValue();
        
        int eyeColor = module.eyeLineColor.getColor();
        float er = ((eyeColor >> 16) & 0xFF) / 255.0f;
        float eg = ((eyeColor >> 8) & 0xFF) / 255.0f;
        float eb = (eyeColor & 0xFF) / 255.0f;

        // A new stack with nothing pushed; vertices are already camera-relative, so its entry is
        // passed unchanged to every vertex.
        class_4587 matrices = new class_4587();
        
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        // Every line of every entity goes into this one consumer, so the layer is fetched once,
        // outside the loop.
        class_4588 vc = immediate.method_73477(class_12249.method_76015());
        
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity.method_5767() || !frustum.method_23093(entity.method_5829())) continue;
            
            // Identity comparison against client.method_1560(), used only by the selfHitbox
            // toggle.
            boolean isSelf = entity == client.method_1560();
            if (!module.selfHitbox.getValue() && isSelf) continue;
            if (module.showOnlyPlayers.getValue() && !(entity instanceof class_1657)) continue;

            class_238 box = entity.method_5829();
            float minX = (float)(box.field_1323 - cameraX);
            float minY = (float)(box.field_1322 - cameraY);
            float minZ = (float)(box.field_1321 - cameraZ);
            float maxX = (float)(box.field_1320 - cameraX);
            float maxY = (float)(box.field_1325 - cameraY);
            float maxZ = (float)(box.field_1324 - cameraZ);

            // Repacks the floats as ARGB with truncation; ba=1, br=1, bg=0.502, bb=0 gives 0xFF FF
            // 80 00, since 0.502*255 truncates to 128.
            int color = ((int)(ba * 255) << 24) | ((int)(br * 255) << 16) | ((int)(bg * 255) << 8) | (int)(bb * 255);
            drawBox(matrices.method_23760(), vc, minX, minY, minZ, maxX, maxY, maxZ, color);

            if (module.showEyeLine.getValue() && entity instanceof class_1309) {
                // The eye line starts at the horizontal centre of the box, at the height from
                // method_23320, shifted into camera space like the box.
                float eyeH = (float)(entity.method_23320() - cameraY);
                float cx = (float)((box.field_1323 + box.field_1320) / 2.0 - cameraX);
                float cz = (float)((box.field_1321 + box.field_1324) / 2.0 - cameraZ);
                float lookDist = 2.0f;
                float yaw = (float) Math.toRadians(entity.method_36454());
                float pitch = (float) Math.toRadians(entity.method_36455());
                
                // Yaw and pitch in degrees become a unit direction scaled by lookDist; yaw 0,
                // pitch 0 gives an offset of (0, 0, 2), and pitch 90 gives (0, -2, 0).
                float lx = cx + (float)(-Math.sin(yaw) * Math.cos(pitch)) * lookDist;
                float ly = eyeH + (float)(-Math.sin(pitch)) * lookDist;
                float lz = cz + (float)(Math.cos(yaw) * Math.cos(pitch)) * lookDist;

                int eyeCol = ((int)(ba * 255) << 24) | ((int)(er * 255) << 16) | ((int)(eg * 255) << 8) | (int)(eb * 255);
                drawLine(matrices.method_23760(), vc, cx, eyeH, cz, lx, ly, lz, eyeCol);
            }
        }
        
        // The flush draws all buffered lines at once; any exception from it is swallowed, so that
        // frame simply shows no boxes instead of propagating the error.
        try {
            immediate.method_22993();
        } catch (Exception e) {
        }
    }

    /**
     * Emits the twelve edges as independent vertex pairs: four around the minY face, four around
     * the maxY face, then four vertical edges joining matching corners.
     */
    private static void drawBox(class_4587.class_4665 entry, class_4588 vc, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int color) {
        drawLine(entry, vc, minX, minY, minZ, maxX, minY, minZ, color);
        drawLine(entry, vc, maxX, minY, minZ, maxX, minY, maxZ, color);
        drawLine(entry, vc, maxX, minY, maxZ, minX, minY, maxZ, color);
        drawLine(entry, vc, minX, minY, maxZ, minX, minY, minZ, color);
        drawLine(entry, vc, minX, maxY, minZ, maxX, maxY, minZ, color);
        drawLine(entry, vc, maxX, maxY, minZ, maxX, maxY, maxZ, color);
        drawLine(entry, vc, maxX, maxY, maxZ, minX, maxY, maxZ, color);
        drawLine(entry, vc, minX, maxY, maxZ, minX, maxY, minZ, color);
        drawLine(entry, vc, minX, minY, minZ, minX, maxY, minZ, color);
        drawLine(entry, vc, maxX, minY, minZ, maxX, maxY, minZ, color);
        drawLine(entry, vc, maxX, minY, maxZ, maxX, maxY, maxZ, color);
        drawLine(entry, vc, minX, minY, maxZ, minX, maxY, maxZ, color);
    }

    private static void drawLine(class_4587.class_4665 entry, class_4588 vc, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
        // Zero-length lines have no direction to use as the normal
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        // Example: (0,0,0) to (3,4,0) gives len 5 and normal (0.6, 0.8, 0). Both vertices share
        // this direction as their normal, the colour, and the value 2.0 passed to method_75298.
        float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len == 0) return;
        
        Vector3f n = new Vector3f(dx / len, dy / len, dz / len);
        vc.method_56824(entry, x1, y1, z1).method_39415(color).method_61959(entry, n).method_75298(2.0f);
        vc.method_56824(entry, x2, y2, z2).method_39415(color).method_61959(entry, n).method_75298(2.0f);
    }
}
