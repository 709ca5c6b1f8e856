package su.belladex.client.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.AutoClicker;
import su.belladex.client.modules.Fullbright;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.modules.NoWeather;
import su.belladex.client.modules.Zoom;
import su.belladex.client.modules.combat.MiddleClickPearl;
import su.belladex.client.modules.extras.ShaderModule;
import su.belladex.client.modules.legit.AntiStun;
import su.belladex.client.modules.legit.ArmorStatus;
import su.belladex.client.modules.legit.AutoCommand;
import su.belladex.client.modules.legit.BiomeAnnouncer;
import su.belladex.client.modules.legit.BowOptimizer;
import su.belladex.client.modules.legit.ButtonStyles;
import su.belladex.client.modules.legit.CPSCounter;
import su.belladex.client.modules.legit.ChatFilter;
import su.belladex.client.modules.legit.ChinaHat;
import su.belladex.client.modules.legit.ChunkAnimator;
import su.belladex.client.modules.legit.ClearWater;
import su.belladex.client.modules.legit.ClientAnimations;
import su.belladex.client.modules.legit.ComboCounter;
import su.belladex.client.modules.legit.CrystalColor;
import su.belladex.client.modules.legit.CrystalHelper;
import su.belladex.client.modules.legit.CustomChat;
import su.belladex.client.modules.legit.CustomCrosshair;
import su.belladex.client.modules.legit.CustomFog;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.modules.legit.CustomTrails;
import su.belladex.client.modules.legit.CustomWorld;
import su.belladex.client.modules.legit.DamageIndicator;
import su.belladex.client.modules.legit.DynamicFOV;
import su.belladex.client.modules.legit.EnchantGlow;
import su.belladex.client.modules.legit.FakePlayer;
import su.belladex.client.modules.legit.GeneralSettingsModule;
import su.belladex.client.modules.legit.GlassGUI;
import su.belladex.client.modules.legit.HideTotem;
import su.belladex.client.modules.legit.HitParticles;
import su.belladex.client.modules.legit.HitboxModule;
import su.belladex.client.modules.legit.HoldButton;
import su.belladex.client.modules.legit.ImprovedTorchPlacement;
import su.belladex.client.modules.legit.ItemPhysics;
import su.belladex.client.modules.legit.JumpCircles;
import su.belladex.client.modules.legit.KillEffect;
import su.belladex.client.modules.legit.LavaVision;
import su.belladex.client.modules.legit.LowFire;
import su.belladex.client.modules.legit.MainMenuConfigModule;
import su.belladex.client.modules.legit.MobSize;
import su.belladex.client.modules.legit.NicknameChanger;
import su.belladex.client.modules.legit.NoBobbing;
import su.belladex.client.modules.legit.NoHurtCam;
import su.belladex.client.modules.legit.NoRender;
import su.belladex.client.modules.legit.OldAnimations;
import su.belladex.client.modules.legit.PerspectiveMod;
import su.belladex.client.modules.legit.PortalColor;
import su.belladex.client.modules.legit.ProjectileHit;
import su.belladex.client.modules.legit.QuickThrow;
import su.belladex.client.modules.legit.ShaderPacksModule;
import su.belladex.client.modules.legit.ShieldTransparency;
import su.belladex.client.modules.legit.Slipstream;
import su.belladex.client.modules.legit.SoundController;
import su.belladex.client.modules.legit.StreamerMode;
import su.belladex.client.modules.legit.TNTTimer;
import su.belladex.client.modules.legit.TargetParticles;
import su.belladex.client.modules.legit.TimeChanger;
import su.belladex.client.modules.legit.ToggleSneak;
import su.belladex.client.modules.legit.ToggleSprint;
import su.belladex.client.modules.legit.Trails;
import su.belladex.client.modules.legit.ViewModel;
import su.belladex.client.modules.legit.WeatherModifier;
import su.belladex.client.modules.legit.WorldParticles;
import su.belladex.client.modules.render.NoFire;
import su.belladex.client.modules.world.WaypointsModule;

public class ModuleManager {

    /**
     * Keys are lower-cased module names, which makes lookups case-insensitive. Insertion order is
     * kept, so every list this class returns follows registration order.
     */
    private final Map<String, AbstractModule> modules = new LinkedHashMap<>();

    /**
     * The order of these calls is the order that getModules and getModulesInCategory return.
     */
    public ModuleManager() {
        register(new AutoClicker());
        register(new NoWeather());
        register(new Fullbright());
        register(new GlassGUI());
        register(new PerspectiveMod());
        register(new CustomTheme());
        register(new ToggleSprint());
        register(new ToggleSneak());
        register(new TimeChanger());
        register(new LowFire());
        register(new ClearWater());
        register(new DynamicFOV());
        register(new NoFire());
        register(new TNTTimer());
        register(new ArmorStatus());
        register(new CPSCounter());
        register(new WeatherModifier());
        register(new ItemPhysics());
        register(new ImprovedTorchPlacement());
        register(new CustomChat());
        register(new BiomeAnnouncer());
        register(new AntiStun());
        register(new MiddleClickPearl());
        register(new NoRender());
        register(new JumpCircles());
        register(new HitParticles());
        register(new ChinaHat());
        register(new ViewModel());
        register(new ButtonStyles());
        register(new CustomCrosshair());
        register(new OldAnimations());
        register(new NoBobbing());
        register(new FakePlayer());
        register(new CustomFog());
        register(new ShieldTransparency());
        register(new EnchantGlow());
        register(new DamageIndicator());
        register(new HitboxModule());
        register(new MobSize());
        register(new ComboCounter());
        register(new HoldButton());
        register(new HideTotem());
        register(new ClientAnimations());
        register(new GeneralSettingsModule());
        register(new Zoom());
        register(new WaypointsModule());
        register(new ChunkAnimator());
        register(new Slipstream());
        register(new CustomWorld());
        register(new LavaVision());
        register(new NoHurtCam());
        register(new WorldParticles());
        register(new CrystalColor());
        register(new ProjectileHit());
        register(new TargetParticles());
        register(new QuickThrow());
        register(new CrystalHelper());
        register(new AutoCommand());
        register(new BowOptimizer());
        register(new StreamerMode());
        register(new SoundController());
        register(new ChatFilter());
        register(new NicknameChanger());
        register(new KillEffect());
        register(new CustomTrails());
        register(new MainMenuConfigModule());
        register(new PortalColor());
        register(new ShaderPacksModule());
        register(new ShaderModule());
        register(new Trails());
    }

    /**
     * A second module whose name differs only in case replaces the earlier instance but keeps the
     * earlier one's position in iteration order.
     */
    public void register(AbstractModule module) {
        modules.put(module.getName().toLowerCase(), module);
    }

    /**
     * Matches case-insensitively and returns null for an unknown name; a null name throws before
     * the lookup.
     */
    public AbstractModule getModule(String name) {
        return modules.get(name.toLowerCase());
    }

    /**
     * Matches the exact runtime class only, so a subclass instance is not returned for its parent
     * class. The first match in registration order wins, and null means no module of that class.
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractModule> T getModule(Class<T> clazz) {
        // Linear scan over all registered modules on every call.
        for (AbstractModule m : modules.values()) {
            if (m.getClass() == clazz) {
                return (T) m;
            }
        }
        return null;
    }

    /**
     * Returns a fresh copy, so callers may modify it without touching the registry.
     */
    public List<AbstractModule> getModules() {
        return new ArrayList<>(modules.values());
    }

    /**
     * Returns a new list on each call, in registration order, and an empty list when nothing
     * matches.
     */
    public List<AbstractModule> getModulesInCategory(ModuleCategory category) {
        List<AbstractModule> result = new ArrayList<>();
        for (AbstractModule m : modules.values()) {
            if (m.getCategory() == category)
                result.add(m);
        }
        return result;
    }
}
