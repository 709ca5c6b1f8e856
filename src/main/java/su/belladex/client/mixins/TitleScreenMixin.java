/*
 * Takes over the title screen. Init may first redirect to a link screen when the config is neither
 * linked nor holds a link code. At the end of init, every 20-pixel-wide button is removed. Render
 * is cancelled and redrawn with a background, particles, a slide-in and fade animation, a custom
 * alt-manager button, a logo and footer texts. Clicks are hit-tested against the same geometry.
 * initTime drives the animation in both render and click handling, so both must derive
 * slideOffsetY the same way for the alt button's hit box to match what is drawn.
 */
package su.belladex.client.mixins;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.belladex.client.BelladexClient;
import su.belladex.client.alts.AltManagerScreen;
import su.belladex.client.config.VisualsConfig;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.ui.TelegramLinkScreen;
import su.belladex.client.utils.BackgroundRenderer;
import su.belladex.client.utils.ParticleEngine;

@Mixin(class_442.class)
public abstract class TitleScreenMixin {

    /**
     * Set in milliseconds at the start of each init; while it is still zero the elapsed time is
     * huge, so the animation counts as finished.
     */
    private long initTime = 0;

    @Inject(method = "method_25426", at = @At("HEAD"), cancellable = true)
    private void onInitHead(CallbackInfo ci) {
        this.initTime = System.currentTimeMillis();

        // If not linked and no link code, show link screen instead of normal main menu
        String linkCode = BelladexClient.getInstance()
                .getConfigManager().getConfig().vetroLoginLinkCode;
        boolean linked = BelladexClient.getInstance()
                .getConfigManager().getConfig().vetroLinked;
        // A code made only of whitespace counts as missing; cancelling here skips the rest of
        // init, including the tail hook that removes buttons.
        if (!linked && (linkCode == null || linkCode.trim().isEmpty())) {
            class_310.method_1551()
                    .method_1507(new TelegramLinkScreen((class_437) (Object) this));
            ci.cancel();
            return;
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(class_11909 click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        class_437 screen = (class_437) (Object) this;
        class_327 tr = class_310.method_1551().field_1772;
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Vetro Visuals Text
        String vVisuals = "Vetro Visuals v1.0.0";
        int x = 5;
        // The footer line sits 12 px above the bottom edge, and the hit box assumes an 8 px text
        // height, matching the hover test in render.
        int y = screen.field_22790 - 12;

        // Discord Link
        String discord = "Discord Server";
        // The label starts 10 px after the version string's width, the same position render uses,
        // so the click area lines up with the drawn text.
        int dx = x + tr.method_1727(vVisuals) + 10;
        int dwidth = tr.method_1727(discord);

        if (mouseX >= dx && mouseX <= dx + dwidth && mouseY >= y && mouseY <= y + 8) {
            class_156.method_668().method_670("https://discord.gg/exampleinvite");
            cir.setReturnValue(true);
        }

        // Alt Manager button click
        int centerX = screen.field_22789 / 2;
        int startY = screen.field_22790 / 4 + 48;
        // The button sits at centerX + 104, just right of a 200 px band centred on screen; for
        // example, a width of 854 and height of 480 give altX 531 and altY 168.
        int altX = centerX - 100 + 204;
        int altY = startY;

        long timeSinceInit = System.currentTimeMillis() - initTime;
        float animProgress = Math.min(1.0f, timeSinceInit / 800.0f);
        // Cubic ease-out: at 400 ms progress is 0.5, easeOut is 1 - 0.125 = 0.875, and the button
        // is still 12.5 px below its rest position.
        float easeOut = 1.0f - (float) Math.pow(1.0f - animProgress, 3);
        float slideOffsetY = 100 * (1.0f - easeOut);

        // The vertical bounds are shifted by slideOffsetY because render draws the button inside a
        // matrix translated down by that amount.
        if (mouseX >= altX && mouseX <= altX + 20 && mouseY >= altY + slideOffsetY && mouseY <= altY + 20 + slideOffsetY) {
            class_310.method_1551().method_1507(new AltManagerScreen(screen));
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25394", at = @At("HEAD"), cancellable = true)
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Take over rendering to apply animations and Particles
        ci.cancel();

        // Accessing fields from Screen
        class_437 screen = (class_437) (Object) this;
        int w = screen.field_22789;
        int h = screen.field_22790;

        // Render Custom Background if enabled, else Panorama
        if (VisualsConfig.getInstance().customMainMenuBackground) {
            // The custom background replaces both the panorama and its dark overlay.
            BackgroundRenderer.renderCustomBackground(context, screen);
        } else {
            // Background - Render Original Panorama
            ((IScreenInvoker) screen).invokeRenderPanoramaBackground(context, delta);

            // Dark overlay over the panorama
            context.method_25294(0, 0, w, h, 0x50000000);
        }

        // Render Vetro Bubbles (Particles)
        ParticleEngine.render(context, mouseX, mouseY, delta);

        // Animations Config
        long timeSinceInit = System.currentTimeMillis() - initTime;
        float animProgress = Math.min(1.0f, timeSinceInit / 800.0f);
        // Cubic ease out
        float easeOut = 1.0f - (float) Math.pow(1.0f - animProgress, 3);

        float slideOffsetY = 100 * (1.0f - easeOut); // Slide up from 100px below

        // --- Render Screen Widgets & Content ---
        // The content (Buttons, Texts) is rendered with translation

        context.method_51448().pushMatrix();
        // This translation covers the widgets and the alt button until the pop below; the logo and
        // footer set up their own placement.
        context.method_51448().translate(0, slideOffsetY);

        for (class_4068 drawable : ((IScreenInvoker) screen).getDrawables()) {
            // The translation is only vertical, so only the mouse Y is shifted back, letting
            // widget hover tests line up with where the widgets now appear.
            drawable.method_25394(context, mouseX, (int) (mouseY - slideOffsetY), delta); // Approximate mouse adjustment
        }

        // Alt Manager button (custom drawn)
        int centerX = screen.field_22789 / 2;
        int startY = screen.field_22790 / 4 + 48;
        int altX = centerX - 100 + 204;
        int altY = startY;

        // Alt background with fade in
        boolean altHovered = mouseX >= altX && mouseX <= altX + 20 && (mouseY - slideOffsetY) >= altY
                && (mouseY - slideOffsetY) <= altY + 20;
        // Alpha rises to 128 (0x80) as easeOut reaches 1, and hovering adds a 0x222222 grey to the
        // otherwise black fill.
        context.method_25294(altX, altY, altX + 20, altY + 20, ((int) (128 * easeOut)) << 24 | (altHovered ? 0x222222 : 0));

        // Player head of the current session
        Supplier<class_8685> skinSupplier = class_310.method_1551()
                .method_1582().method_73544(
                        class_310.method_1551().method_53462(),
                        false
                );

        // The supplier and its textures may both be absent, and the head is skipped in either
        // case.
        if (skinSupplier != null) {
            class_8685 skinTextures = skinSupplier.get();
            if (skinTextures != null) {
                class_7532.method_52722(context, skinTextures, altX + 2, altY + 2, 16);
            }
        }

        context.method_51448().popMatrix();

        // Title Logo
        context.method_51448().pushMatrix();
        // The origin is moved to the horizontal centre before scaling by 1.5, so drawing at minus
        // half the text width centres the logo in scaled units.
        context.method_51448().translate(w / 2.0f, 30 + slideOffsetY);
        context.method_51448().scale(1.5f, 1.5f);

        String logoText = "Vetro Visuals";
        class_327 tr = class_310.method_1551().field_1772;

        // Get Theme Color for Logo
        CustomTheme theme = BelladexClient.getInstance()
                .getModuleManager().getModule(CustomTheme.class);
        // Only the RGB part of the theme colour is kept, so the alpha can be replaced by the fade
        // value computed from easeOut.
        int themeColor = theme != null ? theme.getThemeColor() : 0xFF8A2BE2; // Default to purple if null
        int themeRGB = themeColor & 0x00FFFFFF;

        context.method_25303(tr, logoText, -tr.method_1727(logoText) / 2, 0,
                ((int) (255 * easeOut)) << 24 | themeRGB);
        context.method_51448().popMatrix();

        // Version & Link
        String vVisuals = "Vetro Visuals v1.0.0";
        // The footer is drawn outside any translation, so it fades in but does not slide, which is
        // why its click test uses no offset.
        int textWidth = tr.method_1727(vVisuals);

        // Draw Version
        int x = 5;
        int y = screen.field_22790 - 12;
        context.method_25303(tr, vVisuals, x, y, ((int) (255 * easeOut)) << 24 | themeRGB);

        // Draw Discord link
        String discord = "Discord Server";
        int dwidth = tr.method_1727(discord);
        int dx = x + textWidth + 10;
        int dy = y;

        // Uses the raw mouse position and the same bounds as the click handler, so the highlight
        // matches the clickable area.
        boolean hoveredDiscord = mouseX >= dx && mouseX <= dx + dwidth && mouseY >= dy && mouseY <= dy + 8;
        int discordColor = hoveredDiscord ? 0xFFFFFFFF : 0xFFAAAAAA;

        context.method_25303(tr, discord, dx, dy, ((int) (255 * easeOut)) << 24 | (discordColor & 0x00FFFFFF));

        if (hoveredDiscord) {
            // Draws a one-pixel underline at dy + 9, just under the 8 px text line, with alpha
            // following the fade.
            context.method_25294(dx, dy + 9, dx + dwidth, dy + 10, ((int) (255 * easeOut)) << 24 | 0x00FFFFFF);
        }
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        // Iterates over a copy, because removing widgets changes the screen's own child list
        // during the loop.
        List<class_364> children = new ArrayList<>(screen.method_25396());
        for (class_364 child : children) {
            if (child instanceof class_339) {
                class_339 widget = (class_339) child;

                // Remove the small 20-pixel-wide icon buttons
                if (widget.method_25368() == 20) {
                    ((IScreenInvoker) screen)
                            .invokeRemove(widget);
                }
            }
        }
    }
}
