/*
 * Keeps one ClientConfig in memory and moves it between JSON files under the Fabric config
 * directory's vetroconfig folder and the live modules. load reads settings.json, or writes it if
 * absent, and restores only the crosshair fields. Saved module settings and enabled states reach
 * the modules only through applyModuleStates or loadFrom. save and saveAs first copy every
 * module's current state into the config maps, then write the whole config. tick calls save on
 * every 1200th call.
 */
package su.belladex.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import su.belladex.client.BelladexClient;
import su.belladex.client.alts.AltManager;
import su.belladex.client.core.ModuleManager;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.legit.CustomCrosshair;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.KeybindSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.Setting;
import su.belladex.client.settings.SliderSetting;
import su.belladex.client.settings.StringSetting;

public class ConfigManager {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private final Path configPath;
    /**
     * A successful load or loadFrom replaces this whole object, so a reference taken from
     * getConfig before that no longer matches what gets saved.
     */
    private ClientConfig config;
    private int autoSaveTicks = 0;
    /**
     * Set while saved states are applied: a hook that saves then (GeneralSettings, MainMenu) would
     * write the defaults of the modules not yet applied over the saved ones.
     */
    private boolean applying = false;
    private static final int AUTO_SAVE_INTERVAL = 1200;

    public ConfigManager() {
        this.configPath = FabricLoader.getInstance().getConfigDir()
                .resolve("vetroconfig")
                .resolve("settings.json");
        this.config = new ClientConfig();
    }

    /**
     * This counts calls, not time: save runs on every 1200th call, and then the counter restarts
     * at 0.
     */
    public void tick() {
        autoSaveTicks++;
        if (autoSaveTicks >= AUTO_SAVE_INTERVAL) {
            autoSaveTicks = 0;
            save();
        }
    }

    public void load() {
        try {
            if (Files.exists(configPath)) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(configPath), StandardCharsets.UTF_8)) {
                    ClientConfig loaded = GSON.fromJson(reader, ClientConfig.class);
                    // An empty file makes fromJson return null. The current config then stays, and
                    // the success line is still logged.
                    if (loaded != null) {
                        this.config = loaded;
                        applyCrosshairFromConfig();
                    }
                }
                BelladexClient.LOGGER.info("[Config] Loaded settings from {}", configPath);
            } else {
                // The first file does not hold blank defaults, because save copies the modules'
                // current states and settings into the config before writing.
                save();
                BelladexClient.LOGGER.info("[Config] Created default settings at {}", configPath);
            }
        } catch (IOException | JsonParseException e) {
            BelladexClient.LOGGER.error("[Config] Failed to load settings: {}", e.getMessage());
        }
    }

    public void save() {
        if (applying) return;
        // The grid has to be flushed into its settings before saveAs snapshots them; otherwise the
        // file gets the previous grid.
        syncCrosshairToConfig();
        saveAs("settings");
    }

    /**
     * Writes a named snapshot: saveAs("pvp") writes vetroconfig/pvp.json. Called directly, it
     * skips the applying guard and the crosshair sync that save adds.
     */
    public void saveAs(String name) {
        try {
            ModuleManager mm = BelladexClient.getInstance().getModuleManager();
            if (mm != null && this.config.moduleStates != null) {
                // Each module gets fresh maps, so a setting it no longer has disappears from the
                // file. Entries for modules that are no longer registered stay.
                for (AbstractModule mod : mm.getModules()) {
                    this.config.moduleStates.put(mod.getName(), mod.isEnabled());
                    Map<String, Float> numbers = new HashMap<>();
                    Map<String, String> strings = new HashMap<>();

                    for (Setting s : mod.getSettings()) {
                        // A keybind int turns into a float exactly as long as its magnitude stays
                        // within 16,777,216.
                        if (s instanceof BooleanSetting bs) numbers.put(s.getName(), bs.getValue() ? 1f : 0f);
                        if (s instanceof SliderSetting ss) numbers.put(s.getName(), ss.getValue());
                        if (s instanceof KeybindSetting ks) numbers.put(s.getName(), (float) ks.getKey());
                        // A float keeps only 24 bits, so the colour goes whole as a string.
                        if (s instanceof ColorSetting cs) strings.put(s.getName(), String.valueOf(cs.getColor()));
                        if (s instanceof ModeSetting ms) strings.put(s.getName(), ms.getValue());
                        if (s instanceof StringSetting strs) strings.put(s.getName(), strs.getValue());
                    }
                    this.config.moduleNumberSettings.put(mod.getName(), numbers);
                    this.config.moduleStringSettings.put(mod.getName(), strings);
                }
            }

            Path path = FabricLoader.getInstance().getConfigDir()
                    .resolve("vetroconfig")
                    .resolve(name + ".json");
            // This creates vetroconfig on the first save. The writer truncates any existing file.
            Files.createDirectories(path.getParent());
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(path), StandardCharsets.UTF_8)) {
                GSON.toJson(this.config, writer);
            }
        } catch (IOException e) {
            BelladexClient.LOGGER.error("[Config] Failed to save settings: {}", e.getMessage());
        }
    }

    /**
     * Does nothing, not even a log line, if the file is absent. Unlike load, this applies HUD and
     * module settings right away, and the macro and alt lists follow the loaded config.
     */
    public void loadFrom(String name) {
        Path path = FabricLoader.getInstance().getConfigDir()
                .resolve("vetroconfig")
                .resolve(name + ".json");
        try {
            if (Files.exists(path)) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8)) {
                    ClientConfig loaded = GSON.fromJson(reader, ClientConfig.class);
                    if (loaded != null) {
                        this.config = loaded;
                        // A JSON null for one of these maps would leave it null, and later code
                        // indexes these maps.
                        if (this.config.moduleStates == null) this.config.moduleStates = new HashMap<>();
                        if (this.config.moduleNumberSettings == null) this.config.moduleNumberSettings = new HashMap<>();
                        if (this.config.moduleStringSettings == null) this.config.moduleStringSettings = new HashMap<>();

                        if (BelladexClient.getInstance().getHudManager() != null) {
                            BelladexClient.getInstance().getHudManager().applyConfig(this.config);
                        }

                        applyModuleStates();
                        if (BelladexClient.getInstance().getMacroManager() != null) {
                            BelladexClient.getInstance().getMacroManager().loadMacros();
                        }
                        AltManager.getInstance().load();
                    }
                }
                BelladexClient.LOGGER.info("[Config] Loaded settings from {}", path);
            }
        } catch (IOException | JsonParseException e) {
            BelladexClient.LOGGER.error("[Config] Failed to load settings: {}", e.getMessage());
        }
    }

    /**
     * Returns the live object, so changes made through it are written on the next save.
     */
    public ClientConfig getConfig() {
        return config;
    }

    /**
     * Behaves the same as save, including the applying guard and the crosshair sync.
     */
    public void saveConfig() {
        save();
    }

    /**
     * Applies only the entries that are present: a setting or module missing from the maps keeps
     * its current value or enabled state.
     */
    public void applyModuleStates() {
        ModuleManager mm = BelladexClient.getInstance().getModuleManager();
        if (mm == null || this.config == null) return;

        if (this.config.moduleStates == null) this.config.moduleStates = new HashMap<>();
        if (this.config.moduleNumberSettings == null) this.config.moduleNumberSettings = new HashMap<>();
        if (this.config.moduleStringSettings == null) this.config.moduleStringSettings = new HashMap<>();

        applying = true;
        for (AbstractModule mod : mm.getModules()) {
            // Settings first, so an onEnable hook reads the saved settings, not the defaults.
            Map<String, Float> numbers = this.config.moduleNumberSettings.get(mod.getName());
            Map<String, String> strings = this.config.moduleStringSettings.get(mod.getName());
            if (numbers != null || strings != null) {
                for (Setting s : mod.getSettings()) {
                    if (numbers != null && numbers.containsKey(s.getName())) {
                        float v = numbers.get(s.getName());
                        // The 0.5 threshold turns the stored 1 or 0 back into true or false.
                        // Keybind and colour values are truncated to int.
                        if (s instanceof BooleanSetting bs) bs.setValue(v > 0.5f);
                        if (s instanceof SliderSetting ss) ss.setValue(v);
                        if (s instanceof KeybindSetting ks) ks.setKey((int) v);
                        // A colour is read from either map, so one stored as a number still
                        // applies through the int cast.
                        if (s instanceof ColorSetting cs) cs.setColor((int) v);
                    }
                    if (strings != null && strings.containsKey(s.getName())) {
                        String v = strings.get(s.getName());
                        if (s instanceof ModeSetting ms) ms.setValue(v);
                        if (s instanceof StringSetting strs) strs.setValue(v);
                        // Integer.parseInt accepts the signed decimal that saveAs wrote, so a
                        // colour of 0xFFFFFFFF stored as "-1" comes back as the same int.
                        if (s instanceof ColorSetting cs) cs.setColor(Integer.parseInt(v));
                    }
                }
            }
            if (this.config.moduleStates.containsKey(mod.getName())) {
                mod.setEnabled(this.config.moduleStates.get(mod.getName()));
            }
        }
        applying = false;
        // The drawn crosshair grid lives in the GridData settings restored above.
        CustomCrosshair cc = mm.getModule(CustomCrosshair.class);
        if (cc != null) cc.loadGridFromData();
        BelladexClient.LOGGER.info("[Config] Applied module states to {} modules", mm.getModules().size());
    }

    /**
     * Mirrors the crosshair module into the top-level crosshair fields: mode "Standard" gives
     * style 0, any other mode gives 1, and the size is the width truncated to int.
     */
    private void syncCrosshairToConfig() {
        ModuleManager mm = BelladexClient.getInstance().getModuleManager();
        if (mm == null) return;
        CustomCrosshair cc = mm.getModule(CustomCrosshair.class);
        if (cc == null) return;
        cc.saveGridToData();
        this.config.customCrosshairEnabled = cc.isEnabled();
        this.config.crosshairStyle = cc.mode.getValue().equals("Standard") ? 0 : 1;
        this.config.crosshairColor = cc.color.getColor();
        this.config.crosshairSize = (int) cc.width.getValue();
    }

    /**
     * load calls this before any module settings are applied. A later applyModuleStates then sets
     * the module's settings and enabled state again from its own saved entries, where they exist.
     */
    public void applyCrosshairFromConfig() {
        ModuleManager mm = BelladexClient.getInstance().getModuleManager();
        if (mm == null) return;
        CustomCrosshair cc = mm.getModule(CustomCrosshair.class);
        if (cc == null) return;
        cc.loadGridFromData();
        cc.setEnabled(this.config.customCrosshairEnabled);
        cc.mode.setValue(this.config.crosshairStyle == 0 ? "Standard" : "Custom (Draw)");
        cc.color.setColor(this.config.crosshairColor);
        cc.width.setValue(this.config.crosshairSize);
        cc.height.setValue(this.config.crosshairSize);
    }
}
