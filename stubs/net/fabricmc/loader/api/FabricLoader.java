// Stand-in for Fabric Loader's FabricLoader: game/config dirs and the mods found as fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.metadata.ModMetadata;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<ModContainer> mods;

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    public synchronized Collection<ModContainer> getAllMods() {
        if (mods == null) {
            List<ModContainer> found = new ArrayList<>();
            try {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                if (cl == null) cl = FabricLoader.class.getClassLoader();
                // Only fabric.mod.json files on the class path are found, so entries the real
                // loader adds itself, such as minecraft and java, are missing. A repeated id is
                // listed twice, where the real loader refuses to start.
                Enumeration<URL> urls = cl.getResources("fabric.mod.json");
                while (urls.hasMoreElements()) {
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        String id = json.get("id").getAsString();
                        ModMetadata meta = () -> id;
                        found.add(() -> meta);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = Collections.unmodifiableList(found);
        }
        return mods;
    }
}
