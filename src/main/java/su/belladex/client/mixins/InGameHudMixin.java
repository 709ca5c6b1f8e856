/*
 * Replaces the crosshair and repositions the sidebar drawn by class_329. onRenderCrosshair cancels
 * the original crosshair while CustomCrosshair is on, in first person and outside spectator mode.
 * It then draws either a 16 by 16 cell grid or four lines and a dot from the module's settings,
 * switching to a second set when the hit result has type field_1331. For the sidebar, the head
 * injection pushes a matrix that moves and scales it to ScoreboardWidget's place, and the redirect
 * records the bounds of every fill. The tail injection pops the matrix and passes the size to the
 * widget. Head and tail skip under the same null and disabled checks, so pushes and pops stay
 * paired.
 */
package su.belladex.client.mixins;

import net.minecraft.class_1934;
import net.minecraft.class_239;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.hud.HudManager;
import su.belladex.client.hud.widgets.ScoreboardWidget;
import su.belladex.client.modules.legit.CustomCrosshair;

@Mixin(class_329.class)
public class InGameHudMixin {

    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void onRenderCrosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Returning without cancelling leaves the original crosshair in place while the client or
        // its module manager is not ready.
        if (BelladexClient.getInstance() == null || BelladexClient.getInstance().getModuleManager() == null) return;
        CustomCrosshair crosshair = BelladexClient.getInstance().getModuleManager().getModule(CustomCrosshair.class);
        if (crosshair == null || !crosshair.isEnabled()) return;
        class_310 client = class_310.method_1551();
        // Outside first person, and in spectator, vanilla's own checks decide whether a crosshair shows.
        if (!client.field_1690.method_31044().method_31034()
                || client.field_1761 != null && client.field_1761.method_2920() == class_1934.field_9219) return;

        ci.cancel(); // Cancel vanilla crosshair
        
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        // Screen centre; the lines, dot and grid are all laid out around this point.
        int x = screenWidth / 2;
        int y = screenHeight / 2;

        boolean isHoveringEntity = false;
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
            isHoveringEntity = true;
        }
        
        // Shape and colour switch independently. With only dynamicColor on, a matching target
        // keeps the normal shape but takes targetColor.
        boolean useTargetShape = isHoveringEntity && crosshair.dynamicShape.getValue();
        boolean useTargetColor = isHoveringEntity && crosshair.dynamicColor.getValue();

        float width = useTargetShape ? crosshair.targetWidth.getValue() : crosshair.width.getValue();
        float height = useTargetShape ? crosshair.targetHeight.getValue() : crosshair.height.getValue();
        float gap = useTargetShape ? crosshair.targetGap.getValue() : crosshair.gap.getValue();
        float t = useTargetShape ? crosshair.targetThickness.getValue() : crosshair.thickness.getValue();
        boolean drawDot = useTargetShape ? crosshair.targetDot.getValue() : crosshair.dot.getValue();
        String mode = useTargetShape ? crosshair.targetMode.getValue() : crosshair.mode.getValue();
        boolean[] grid = useTargetShape ? crosshair.targetGrid : crosshair.grid;
        // OR-ing in 0xFF000000 forces full alpha, so a stored colour with zero alpha still draws
        // opaque.
        int color = 0xFF000000 | (useTargetColor ? crosshair.targetColor.getColor() : crosshair.color.getColor());

        if (client.field_1724 != null && crosshair.replaceAttackIndicator.getValue()) {
            float cooldown = client.field_1724.method_7261(1.0f);
            // The lines spread while method_7261 returns less than 1. At 0.4 the gap grows by 0.6
            // * 10 = 6 pixels and shrinks back as the value reaches 1. The grid mode ignores gap,
            // so only the line shape shows this.
            if (cooldown < 1.0f) {
                gap += (1.0f - cooldown) * 10.0f;
            }
        }

        if (mode.equals("Custom (Draw)")) {
            // Centres the grid on the screen: with t = 2 the grid spans 32 pixels, offset is 16,
            // and cells run from x - 16 to x + 16. The grid is read row-major at index j * 16 + i,
            // where j is the row and i the column.
            int offset = (int) (16 * t) / 2;
            for (int i = 0; i < 16; ++i) {
                for (int j = 0; j < 16; ++j) {
                    if (grid[j * 16 + i]) {
                        int px = (int) (x - offset + i * t);
                        int py = (int) (y - offset + j * t);
                        context.method_25294(px, py, (int)(px + t), (int)(py + t), color);
                    }
                }
            }
            // Returning here keeps the line crosshair below from being drawn over the grid.
            return;
        }

        // Top line
        context.method_25294((int)(x - t / 2), (int)(y - gap - height), (int)(x + t / 2), (int)(y - gap), color);
        // Bottom line
        context.method_25294((int)(x - t / 2), (int)(y + gap), (int)(x + t / 2), (int)(y + gap + height), color);
        // Left line
        context.method_25294((int)(x - gap - width), (int)(y - t / 2), (int)(x - gap), (int)(y + t / 2), color);
        // Right line
        context.method_25294((int)(x + gap), (int)(y - t / 2), (int)(x + gap + width), (int)(y + t / 2), color);
        
        // Center dot
        if (drawDot) {
            // A t by t square centred on the screen centre; with t = 2 it covers x - 1 to x + 1.
            context.method_25294((int)(x - t / 2), (int)(y - t / 2), (int)(x + t / 2), (int)(y + t / 2), color);
        }
    }

    /**
     * Runs before the sidebar draw. A disabled widget cancels the draw, so no sidebar appears and
     * the tail never runs. An enabled widget resets the bounds and sets up the transform that the
     * tail undoes.
     */
    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("HEAD"), cancellable = true)
    private void onRenderScoreboardHead(class_332 context, class_266 objective, CallbackInfo ci) {
        if (HudManager.getInstance() == null) return;
        ScoreboardWidget widget = HudManager.getInstance().scoreboardWidget;
        if (widget != null) {
            if (!widget.isEnabled()) {
                ci.cancel();
                return;
            }
            
            // Resetting to the opposite extremes gives the fills in this draw a fresh bounding
            // box. A draw with no fills leaves max below min.
            sidebarMinX = sidebarMinY = Integer.MAX_VALUE;
            sidebarMaxX = sidebarMaxY = Integer.MIN_VALUE;

            // Apply custom scoreboard translation
            context.method_51448().pushMatrix();
            float scale = widget.getScale();
            
            int sw = context.method_51421();
            int sh = context.method_51443();
            
            // Translate by the difference between the widget position and the default scoreboard position
            int defaultX = sw - widget.getWidth() - 3;
            // The default place is right-aligned 3 pixels from the edge and vertically centred,
            // using the widget's stored size.
            int defaultY = sh / 2 - widget.getHeight() / 2;
            
            // The translation is the widget position minus that default. A widget at x = 10 and
            // 100 wide on a 400-wide screen gives defaultX 297 and tx -287.
            float tx = widget.getX() - defaultX;
            float ty = widget.getY() - defaultY;

            context.method_51448().translate(tx, ty);
            // Scaling about the default corner rather than the origin keeps that corner fixed. A
            // point p ends at (p - default) * scale + default + tx, so the corner lands exactly on
            // the widget's position.
            if (scale != 1.0f) {
                context.method_51448().translate(defaultX, defaultY);
                context.method_51448().scale(scale, scale);
                context.method_51448().translate(-defaultX, -defaultY);
            }
        }
    }

    /**
     * Runs after the sidebar draw; it is skipped when the head cancelled the draw.
     */
    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("TAIL"))
    private void onRenderScoreboardTail(class_332 context, class_266 objective, CallbackInfo ci) {
        if (HudManager.getInstance() == null) return;
        ScoreboardWidget widget = HudManager.getInstance().scoreboardWidget;
        if (widget != null && widget.isEnabled()) {
            // Pop custom scoreboard translation
            context.method_51448().popMatrix();
            // The widget takes the size of the sidebar just drawn.
            if (sidebarMaxX > sidebarMinX) widget.updateSize(sidebarMaxX - sidebarMinX, sidebarMaxY - sidebarMinY);
        }
    }

    /**
     * Bounds of the sidebar's background fills in the current call, before the translation.
     */
    @Unique
    private int sidebarMinX, sidebarMinY, sidebarMaxX, sidebarMaxY;

    /**
     * Every fill in the sidebar method passes through here. Its x1, y1 lower the minimum and x2,
     * y2 raise the maximum before the fill is drawn with its arguments unchanged.
     */
    @Redirect(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_25294(IIIII)V"))
    private void onSidebarFill(class_332 context, int x1, int y1, int x2, int y2, int color) {
        sidebarMinX = Math.min(sidebarMinX, x1);
        sidebarMinY = Math.min(sidebarMinY, y1);
        sidebarMaxX = Math.max(sidebarMaxX, x2);
        sidebarMaxY = Math.max(sidebarMaxY, y2);
        context.method_25294(x1, y1, x2, y2, color);
    }
}
