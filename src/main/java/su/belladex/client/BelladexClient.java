/*
 * Client entry point that builds the mod's managers once at startup, keeps them on a static
 * instance for other classes, and hooks its per-tick behaviour into Fabric events. At the end of
 * each client tick it first runs telemetry and config ticking, then handles VetroGuard lock,
 * remote close and kick requests. Only after that does it read raw GLFW key state for the ClickGUI
 * hotkey and module keybinds, and then it ticks QuickThrow, the mining tracker and cosmetics.
 * Connection events record the join time and end telemetry, and attack events feed hits into combo
 * widgets. Startup order matters because other classes reach these managers through getInstance.
 */
package su.belladex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_634;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.belladex.client.config.ConfigManager;
import su.belladex.client.core.ModuleManager;
import su.belladex.client.hud.HudManager;
import su.belladex.client.macros.MacroManager;
import su.belladex.client.mining.MiningTracker;
import su.belladex.client.shaders.ShaderPackManager;
import su.belladex.client.ui.ClickGUI;
import su.belladex.client.utils.DiscordRPCManager;
import su.belladex.client.vetro.VetroGuard;
import su.belladex.client.vetro.VetroTelemetry;
import su.belladex.client.world.SlipstreamManager;
import su.belladex.client.world.WorldParticlesManager;

public class BelladexClient implements ClientModInitializer {

    public static final String MOD_ID   = "skovorodavisuals";
    public static final String MOD_NAME = "Flux Visuals";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Set first thing in onInitializeClient and null before that, so static lookups such as
     * AltManager's must not run earlier.
     */
    private static BelladexClient instance;
    private ConfigManager  configManager;
    private ModuleManager  moduleManager;
    private HudManager     hudManager;
    private MacroManager   macroManager;
    private MiningTracker  miningTracker;
    private ClickGUI       clickGUI;

    private boolean guiOpenedOnce = false;
    /**
     * Wall-clock milliseconds of the latest server join, written by the JOIN handler; stays 0
     * until the first join.
     */
    public  long    joinTime      = 0;

    private boolean prevLeftMouse      = false;
    private boolean prevRightMouse     = false;
    private boolean prevPlayPausePressed = false;
    private boolean prevNextPressed    = false;
    /**
     * Countdown for a remote close request: -1 means idle, otherwise it is decremented once per
     * client tick until it reaches 0.
     */
    private int     remoteCloseTicks   = -1;

    @Override
    public void onInitializeClient() {
        // Assigned before any manager is built, so constructors and statics that call getInstance
        // see this object.
        instance = this;
        LOGGER.info("[{}] Initializing v1.0.0 — Premium Legit Client", MOD_NAME);
        System.out.println("Initializing Flux Visuals Client...");

        DiscordRPCManager.start();

        configManager  = new ConfigManager();
        // Config is loaded before modules and the GUI exist; saved module states are applied later
        // through applyModuleStates.
        configManager.load();

        VetroTelemetry.getInstance().start();

        moduleManager  = new ModuleManager();
        hudManager     = new HudManager();
        macroManager   = new MacroManager();
        miningTracker  = new MiningTracker();

        ShaderPackManager.getInstance().refresh();
        WorldParticlesManager.init();
        SlipstreamManager.init();

        // Tint for the single block field_10316, for every tint index: the PortalColor module's
        // colour when the instance exists, is enabled and has its nether option on, otherwise the
        // fixed default.
        net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
            su.belladex.client.modules.legit.PortalColor pc = su.belladex.client.modules.legit.PortalColor.getInstance();
            if (pc != null && pc.isEnabled() && pc.netherPortalEnabled.getValue()) {
                return pc.getNetherPortalColor();
            }
            return 0xFFA633F2; // Default purple portal color
        }, net.minecraft.class_2246.field_10316);

        clickGUI = new ClickGUI();

        configManager.applyModuleStates();

        ClientTickEvents.END_CLIENT_TICK.register((net.minecraft.class_310 client) -> {
            VetroTelemetry.getInstance().tick(client);
            if (configManager != null) configManager.tick();

            // While VetroGuard is locked, every module is forced off again on each tick, so a
            // keybind toggle further down can re-enable one only until the next tick.
            if (VetroGuard.isLocked() && moduleManager != null) {
                for (su.belladex.client.modules.AbstractModule mod : moduleManager.getModules()) {
                    mod.setEnabled(false);
                }
            }

            // Requests are consumed as they are read, so each is handled once; the chat notice is
            // skipped when field_1724 is null, but the countdown still starts.
            if (VetroGuard.consumeCloseRequest()) {
                remoteCloseTicks = 60;
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(net.minecraft.class_2561.method_43470("Модератор завершает игру. Причина: " + VetroGuard.getReason()), false);
                }
            }

            // The kick request is consumed even when field_1687 is null, and in that case it is
            // dropped with no action.
            if (VetroGuard.consumeKickRequest()) {
                if (client.field_1687 != null) {
                    client.method_1542();
                    client.field_1687.method_8525(net.minecraft.class_2561.method_43470("Disconnected by Vetro"));
                    
                    client.method_76795(new net.minecraft.class_419(
                        null, net.minecraft.class_2561.method_43470("Disconnected"),
                        net.minecraft.class_2561.method_43470("Вы вышли из сервера. Аккаунт привязан.")), false);
                    client.method_1507(new net.minecraft.class_419(
                        new net.minecraft.class_442(),
                        net.minecraft.class_2561.method_43470("Кикнут с сервера (Vetro)"),
                        net.minecraft.class_2561.method_43470(VetroGuard.getReason())));
                }
            }

            // Worked example: set to 60 on tick N and decremented in the same tick to 59, it
            // reaches 0 on tick N+59, calls method_1592 once, then drops to -1 and stays idle.
            if (remoteCloseTicks >= 0) {
                remoteCloseTicks--;
                if (remoteCloseTicks == 0) {
                    client.method_1592();
                }
            }

            // RShift — ClickGUI — only open when no screen is currently displayed
            if (client.method_22683() == null || client.method_22683().method_4490() == 0) return;
            // The early return above skips the ClickGUI, keybinds, QuickThrow, mining and
            // cosmetics ticking entirely whenever there is no window or its handle is 0.
            long win = client.method_22683().method_4490();
            // Polled every tick rather than on a key edge, but only while field_1755 is null, so
            // holding the key does not reopen the GUI once it is shown.
            if (GLFW.glfwGetKey(win, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS
                    && client.field_1755 == null) {
                client.method_1507(clickGUI);
            }

            // Process module keybinds only when no GUI open
            if (moduleManager != null && client.field_1755 == null) {
                // Keybind -1 means unbound and Escape is never usable as a keybind, so both are
                // skipped.
                for (su.belladex.client.modules.AbstractModule mod : moduleManager.getModules()) {
                    int key = mod.getKeybind();
                    if (key == -1 || key == GLFW.GLFW_KEY_ESCAPE) continue;
                    boolean pressed = GLFW.glfwGetKey(win, key) == GLFW.GLFW_PRESS;
                    
                    // PerspectiveMod acts while the key is held: pressing it with the module
                    // enabled stores the player's yaw and pitch and switches to field_26665;
                    // releasing it restores field_26664, even if the module was disabled in
                    // between.
                    if (mod instanceof su.belladex.client.modules.legit.PerspectiveMod) {
                        if (mod.isEnabled() && pressed && !su.belladex.client.modules.legit.PerspectiveMod.active) {
                            su.belladex.client.modules.legit.PerspectiveMod.active = true;
                            su.belladex.client.modules.legit.PerspectiveMod.cameraYaw = client.field_1724.method_36454();
                            su.belladex.client.modules.legit.PerspectiveMod.cameraPitch = client.field_1724.method_36455();
                            client.field_1690.method_31043(net.minecraft.class_5498.field_26665);
                        } else if (!pressed && su.belladex.client.modules.legit.PerspectiveMod.active) {
                            su.belladex.client.modules.legit.PerspectiveMod.active = false;
                            client.field_1690.method_31043(net.minecraft.class_5498.field_26664);
                        }
                        mod.setKeyPressed(pressed);
                    } else {
                        // Other modules toggle only on the press edge: wasKeyPressed holds the
                        // previous tick's state, so holding the key for many ticks toggles once.
                        if (pressed && !mod.wasKeyPressed()) mod.toggle();
                        mod.setKeyPressed(pressed);
                    }
                }
            }

            // QuickThrow
            su.belladex.client.modules.legit.QuickThrow qt = su.belladex.client.modules.legit.QuickThrow.getInstance();
            // QuickThrow ticks only when its instance exists, while cosmetics below are ticked
            // without that check.
            if (qt != null) qt.onTick();

            // Mining tracker
            if (miningTracker != null) miningTracker.onTick(client);

            // Player Cosmetics
            su.belladex.client.world.CosmeticsRenderer.getInstance().tick();
        });
        
        // joinTime is overwritten on every join, so it always reflects the most recent connection.
        ClientPlayConnectionEvents.JOIN.register(
                (class_634 handler, PacketSender sender, net.minecraft.class_310 client) -> {
                    joinTime = System.currentTimeMillis();
                });
        // Each disconnect calls end on telemetry, which was started once during initialization.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (class_634 handler, net.minecraft.class_310 client) -> {
                    VetroTelemetry.getInstance().end();
                });
        
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only attacks by the local player count; every ComboWidget among the HUD widgets gets
            // one hit per attack, and the callback returns the same class_1269 value in every
            // case.
            if (player == net.minecraft.class_310.method_1551().field_1724 && hudManager != null) {
                for (su.belladex.client.hud.DraggableWidget w : hudManager.getWidgets()) {
                    if (w instanceof su.belladex.client.hud.widgets.ComboWidget) {
                        ((su.belladex.client.hud.widgets.ComboWidget) w).addHit();
                    }
                }
            }
            return net.minecraft.class_1269.field_5811;
        });

        LOGGER.info("[{}] Successfully initialized!", MOD_NAME);
    }

    public static BelladexClient getInstance()     { return instance; }
    public ConfigManager  getConfigManager()        { return configManager; }
    public ModuleManager  getModuleManager()        { return moduleManager; }
    public HudManager     getHudManager()           { return hudManager; }
    public MacroManager   getMacroManager()         { return macroManager; }
    public MiningTracker  getMiningTracker()        { return miningTracker; }
    public ClickGUI       getClickGUI()             { return clickGUI; }
}
