/*
 * Hooks the client's screen switch and its tick. Each screen change may advance the unlock counter
 * in DeveloperModeState and tells MenuSoundManager whether the main menu opened or closed. Every
 * tick increments a counter that triggers a Discord presence refresh on every hundredth tick.
 */
package su.belladex.client.mixins;

import net.minecraft.class_310;
import net.minecraft.class_3928;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.belladex.client.audio.MenuSoundManager;
import su.belladex.client.ui.ClickGUI;
import su.belladex.client.utils.DeveloperModeState;
import su.belladex.client.utils.DiscordRPCManager;

@Mixin(class_310.class)
public class ScreenStateMixin {

    @Inject(method = "method_1507", at = @At("HEAD"))
    private void onSetScreen(class_437 screen, CallbackInfo ci) {
        boolean isClickGui = screen instanceof ClickGUI;
        boolean isClosing = screen == null;

        // Open ClickGUI, close it, open it again to advance the unlock sequence
        if (isClickGui && DeveloperModeState.unlockStage == 0) {
            // Stages only move forward here: closing a screen at stage 0, or opening another
            // screen at any stage, does nothing, and at stage 3 no branch matches, so the value
            // stays put.
            DeveloperModeState.unlockStage = 1;
        } else if (isClosing && DeveloperModeState.unlockStage == 1) {
            DeveloperModeState.unlockStage = 2;
        } else if (isClickGui && DeveloperModeState.unlockStage == 2) {
            DeveloperModeState.unlockStage = 3;
        }

        // Screens matching neither branch leave the menu sound state as it is.
        if (screen instanceof class_442) {
            MenuSoundManager.getInstance().onMenuOpened();
        } else if (screen == null || screen instanceof class_3928 || screen instanceof class_412) {
            MenuSoundManager.getInstance().onMenuClosed();
        }
    }

    /**
     * Counts ticks for this instance; the refresh fires at 100, 200, 300 and so on.
     */
    private int discordTickCounter = 0;

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        discordTickCounter++;
        if (discordTickCounter % 100 == 0) { // ~5 seconds
            DiscordRPCManager.updateStateAutomatically();
        }
    }
}
