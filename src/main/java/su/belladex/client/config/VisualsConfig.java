/*
 * Keeps one shared copy of the main-menu visual values. getInstance builds it on the first call
 * from the JSON file under the Fabric config directory. save writes that same object back through
 * Gson, so whatever sits in its public fields is what gets stored. Both methods lock on the class,
 * and save goes through getInstance, so saving before any read loads the file first. Read and
 * write errors are logged, never thrown.
 */
package su.belladex.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import su.belladex.client.BelladexClient;

/**
 * Main menu look (custom background, particles), kept in vetroconfig/visuals.json beside
 * settings.json. Loaded on the first getInstance; keys missing from the file keep their defaults.
 */
public class VisualsConfig {

    /**
     * Pretty printing writes one field per line; with HTML escaping off, characters such as < and
     * = are written as they are.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static VisualsConfig instance;

    public boolean customMainMenuBackground = true;
    public int particleAmount = 100;
    public float particleSpeed = 1.0f;
    public float particleSize = 1.0f;

    private VisualsConfig() {}

    public static synchronized VisualsConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    public static synchronized void save() {
        Path path = getPath();
        try {
            // The parent folder is created first because newOutputStream does not create missing
            // directories; an existing file is truncated and rewritten.
            Files.createDirectories(path.getParent());
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(path), StandardCharsets.UTF_8)) {
                GSON.toJson(getInstance(), writer);
            }
        } catch (IOException e) {
            BelladexClient.LOGGER.error("[Config] Failed to save visuals: {}", e.getMessage());
        }
    }

    private static VisualsConfig load() {
        Path path = getPath();
        if (Files.exists(path)) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8)) {
                VisualsConfig loaded = GSON.fromJson(reader, VisualsConfig.class);
                // fromJson yields null for an empty file, and that case also falls through to the
                // defaults below.
                if (loaded != null) return loaded;
            } catch (Exception e) {
                // A broken file falls back to the defaults; the next save overwrites it.
                BelladexClient.LOGGER.error("[Config] Failed to load visuals: {}", e.getMessage());
            }
        }
        return new VisualsConfig();
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir()
                .resolve("vetroconfig")
                .resolve("visuals.json");
    }
}
