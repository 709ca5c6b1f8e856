/*
 * Replaces the drawing of widgets of the targeted type with a custom style. Widgets whose
 * field_22764 is false, class_7842 instances and widgets narrower than 30 keep the original
 * drawing. Otherwise, an enabled ButtonStyles module draws through ButtonRenderer, or else the
 * customMainMenuBackground setting draws through SeasonalThemeManager. Either path cancels the
 * original drawing.
 */
package su.belladex.client.mixins;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4264;
import net.minecraft.class_7842;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.VisualsConfig;
import su.belladex.client.modules.legit.ButtonStyles;
import su.belladex.client.ui.ButtonRenderer;
import su.belladex.client.ui.SeasonalThemeManager;

@Mixin(class_4264.class)
public abstract class ClickableWidgetMixin {

    @Inject(method = "method_48579", at = @At("HEAD"), cancellable = true)
    private void onRenderWidget(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_339 widget = (class_339) (Object) this;
        if (!widget.field_22764 || widget instanceof class_7842) return;

        // Ignore tiny buttons (language etc)
        if (widget.method_25368() < 30) return;

        // Try new ButtonStyles module first
        if (BelladexClient.getInstance() != null && BelladexClient.getInstance().getModuleManager() != null) {
            // ButtonStyles takes precedence: while it is enabled, the config flag below is never
            // consulted.
            ButtonStyles buttonStyles = BelladexClient.getInstance().getModuleManager().getModule(ButtonStyles.class);
            if (buttonStyles != null && buttonStyles.isEnabled()) {
                ButtonRenderer.renderButton(context, widget, mouseX, mouseY, delta, buttonStyles);
                ci.cancel();
                return;
            }
        }

        // Fallback to old themed button system (legacy)
        if (VisualsConfig.getInstance().customMainMenuBackground) {
            // This line is reached only when the setting is on. Otherwise nothing is cancelled and
            // the original drawing runs.
            SeasonalThemeManager.renderButtonTheme(context, widget, mouseX, mouseY, delta);
            ci.cancel();
        }
    }
}
