/*
 * Extends class_433 in two ways. It adds a button at its top right that opens the Iris shader pack
 * screen when that class can be loaded, or ShaderSelectScreen otherwise. It can also put a
 * confirmation step in front of method_19836. Iris is reached only by reflection, so it stays
 * optional at runtime. When the config's disconnectConfirmEnabled is set, the disconnect hook
 * cancels the original and shows a class_410 yes/no screen. That screen's callback either
 * disconnects or restores the screen that was open.
 */
package su.belladex.client.mixins;

import java.lang.reflect.Constructor;

import net.minecraft.class_2561;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.BelladexClient;
import su.belladex.client.ui.ShaderSelectScreen;

/**
 * Mixin для добавления кнопки шейдеров на меню паузы.
 */
@Mixin(class_433.class)
public class GameMenuScreenMixin extends class_437 {

    /**
     * Present only because the class extends class_437, whose constructor takes an argument.
     */
    protected GameMenuScreenMixin() {
        super(null);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // With x = width − 115 and a width of 110, the button sits 5 pixels from the right edge
        // and 10 from the top.
        int startY = 10;
        ((IScreenInvoker) this).invokeAddDrawableChild(class_4185.method_46430(
            class_2561.method_43470("✦ Шейдеры"),
            button -> {
                if (field_22787 != null) {
                    // Попытка через Reflection
                    class_437 irisScreen = tryOpenIrisScreen();
                    // A null result covers both a missing Iris and a failed construction, and
                    // either way the built-in ShaderSelectScreen is opened with this screen as
                    // parent.
                    if (irisScreen != null) {
                        field_22787.method_1507(irisScreen);
                    } else {
                        field_22787.method_1507(new ShaderSelectScreen(this));
                    }
                }
            }
        ).method_46434(this.field_22789 - 115, startY, 110, 20).method_46431());
    }

    private class_437 tryOpenIrisScreen() {
        try {
            Class<?> screenClass = Class.forName("net.irisshaders.iris.gui.screen.ShaderPackScreen");
            // Requires a public constructor taking a single class_437; this screen is passed as
            // the parent.
            Constructor<?> ctor = screenClass.getConstructor(class_437.class);
            return (class_437) ctor.newInstance(this);
        } catch (ClassNotFoundException e) {
            // Iris не установлен — это нормально
        } catch (Exception e) {
            // Any other reflective failure, such as a missing constructor or an exception thrown
            // inside it, is logged and null is returned so the button falls back instead of
            // throwing.
            BelladexClient.LOGGER.warn("[FluxVisuals] Could not open Iris screen: {}", e.getMessage());
        }
        return null;
    }

    @Inject(method = "method_19836", at = @At("HEAD"), cancellable = true)
    private void onDisconnect(CallbackInfo ci) {
        if (field_22787 == null) return;
        if (!BelladexClient.getInstance().getConfigManager().getConfig().disconnectConfirmEnabled) return;

        // Проверяем, не открыт ли уже экран подтверждения
        if (field_22787.field_1755 instanceof class_410) return;

        // Captured before switching screens so that answering No restores exactly what was
        // showing.
        class_437 parent = field_22787.field_1755;
        class_410 confirmScreen = new class_410(
            confirmed -> {
                if (confirmed) {
                    if (field_22787.field_1687 != null) {
                        field_22787.field_1687.method_8525(class_2561.method_43470("Disconnecting"));
                    }
                    // On Yes the world is given a message through method_8525, then method_76795
                    // is called with a new class_442.
                    field_22787.method_76795(new class_442(), false);
                } else {
                    field_22787.method_1507(parent);
                }
            },
            class_2561.method_43470("Disconnect"),
            class_2561.method_43470("Are you sure you want to disconnect?"),
            class_2561.method_43470("Yes"),
            class_2561.method_43470("No")
        );
        field_22787.method_1507(confirmScreen);
        // Cancelling stops the original method_19836, so disconnecting happens only through the
        // confirm callback.
        ci.cancel();
    }
}
