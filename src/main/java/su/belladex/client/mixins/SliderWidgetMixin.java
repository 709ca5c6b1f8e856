/*
 * Replaces vanilla slider drawing. The HEAD hook cancels method_48579, then draws a rounded
 * background, a handle placed from the shadowed value field, and the centred label. Colors come
 * from SeasonalThemeManager; inactive sliders get a translucent background, a gray handle and
 * dimmer text.
 */
package su.belladex.client.mixins;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.ui.SeasonalThemeManager;

@Mixin(class_357.class)
public abstract class SliderWidgetMixin {

    /**
     * Slider value from the target class; the handle math treats it as a fraction from 0 to 1.
     */
    @Shadow protected double field_22753;

    @Inject(method = "method_48579", at = @At("HEAD"), cancellable = true)
    private void onRenderWidget(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Cancelling first means vanilla drawing is skipped, whatever the code below draws.
        ci.cancel();

        class_357 widget = (class_357) (Object) this;
        boolean hovered = widget.method_49606();
        int width = widget.method_25368();
        int height = widget.method_25364();
        int x = widget.method_46426();
        int y = widget.method_46427();
        boolean active = widget.field_22763;

        // Falls back to a fixed color when no CustomTheme module is registered.
        CustomTheme theme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
        int themeColor = (theme != null) ? theme.getThemeColor() : 0xFF8A2BE2;
        int themeRGB = themeColor & 0x00FFFFFF;

        int bgColor = SeasonalThemeManager.getBgColor(hovered);
        // Keeps the RGB of the seasonal color but forces its alpha byte to 0x40.
        if (!active) bgColor = (bgColor & 0x00FFFFFF) | 0x40000000;
        // Rounded background built from rectangles
        int r = 4;
        context.method_25294(x + r, y, x + width - r, y + height, bgColor);
        context.method_25294(x, y + r, x + r, y + height - r, bgColor);
        context.method_25294(x + width - r, y + r, x + width, y + height - r, bgColor);
        context.method_25294(x + 1, y + 1, x + r, y + r, bgColor);
        context.method_25294(x + width - r, y + 1, x + width - 1, y + r, bgColor);
        context.method_25294(x + 1, y + height - r, x + r, y + height - 1, bgColor);
        context.method_25294(x + width - r, y + height - r, x + width - 1, y + height - 1, bgColor);

        int handleWidth = 8;
        // The handle travels width minus 8 so it stays inside the right edge; value 0.5 with width
        // 150 gives x + 71.
        int handleX = x + (int) (this.field_22753 * (width - handleWidth));
        int handleColor = active ? (hovered ? 0xFFFFFFFF : 0xFFDDDDDD) : 0xFF555555;

        // A black 8-pixel rectangle with a fill inset by one pixel gives the handle a border.
        context.method_25294(handleX, y, handleX + handleWidth, y + height, 0xFF000000);
        context.method_25294(handleX + 1, y + 1, handleX + handleWidth - 1, y + height - 1, handleColor);

        int textColor = SeasonalThemeManager.getTextColor();
        if (!active) textColor = (textColor & 0x00FFFFFF) | 0x88000000;
        context.method_51448().pushMatrix();
        // The label is centred on x + width/2, and (height - 8)/2 centres an 8-pixel line; height
        // 20 puts it at y + 6.
        context.method_27534(class_310.method_1551().field_1772, widget.method_25369(),
                x + width / 2, y + (height - 8) / 2, textColor);
        context.method_51448().popMatrix();
    }
}
