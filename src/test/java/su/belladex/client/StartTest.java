/*
 * Starts the mod in a temporary game directory and checks that an explicit save writes, under
 * moduleStates in settings.json, a boolean for each registered module equal to that module's
 * enabled state.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.modules.AbstractModule;

class StartTest {

    @Test
    void initWritesEveryModuleStateToSettingsJson(@TempDir Path dir) throws Exception {
        BelladexClient mod = TestClient.start(dir);
        assertNotNull(mod.getClickGUI());

        mod.getConfigManager().save();
        Path settings = dir.resolve("config/vetroconfig/settings.json");
        assertTrue(Files.exists(settings));
        JsonObject states = JsonParser.parseString(Files.readString(settings)).getAsJsonObject()
                .getAsJsonObject("moduleStates");
        for (AbstractModule m : mod.getModuleManager().getModules()) {
            // A module absent from moduleStates makes states.get return null and getAsBoolean
            // throw, so the test fails before this named assertion runs.
            assertEquals(m.isEnabled(), states.get(m.getName()).getAsBoolean(), m.getName());
        }
    }
}
