/*
 * Tests smaller helpers end to end: a macro surviving a restart, the waypoint dialog storing the
 * player's position and dimension, main menu settings reaching visuals.json, and a notification
 * expiring. Each test starts the client on its own temporary directory. render draws the
 * notifications into a fresh frame record and joins the recorded texts, so a test can search them
 * for a message.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.config.VisualsConfig;
import su.belladex.client.macros.Macro;
import su.belladex.client.modules.legit.MainMenuConfigModule;
import su.belladex.client.modules.world.Waypoint;
import su.belladex.client.modules.world.WaypointCreateScreen;
import su.belladex.client.modules.world.WaypointManager;
import su.belladex.client.ui.notifications.NotificationManager;
import su.belladex.client.ui.notifications.NotificationType;

class HelpersTest {

    @Test
    void macroSurvivesARestartWhole(@TempDir Path dir) {
        TestClient.start(dir).getMacroManager().addMacro(new Macro("greet", 71, "hi all"));

        Macro back = TestClient.start(dir).getMacroManager().getMacros().get(0);
        assertEquals("greet", back.getName());
        assertEquals(71, back.getKeyCode());
        assertEquals("hi all", back.getMessage());
    }

    @Test
    void waypointSavedFromItsScreenIsListed(@TempDir Path dir) {
        TestClient.start(dir);
        // The player stands at x 10.5 before the dialog opens, and that is the x the saved
        // waypoint must carry.
        TestClient.joinWorld().method_5808(10.5, 64, -3.5, 0f, 0f);
        class_310.method_1551().method_1507(new WaypointCreateScreen(null));
        // Typing goes in with no click first, so the name field must already have focus when the
        // screen opens.
        TestClient.type("base");
        int[] save = TestClient.find("Save");
        TestClient.click(save[0] + 2, save[1] + 2);

        Waypoint wp = WaypointManager.getInstance().getWaypoints().get(0);
        assertEquals("base", wp.name);
        assertEquals(10.5, wp.x);
        assertEquals("minecraft:overworld", wp.dimension);
        assertNull(class_310.method_1551().field_1755, "the dialog closes");
    }

    @Test
    void mainMenuSettingsReachTheVisualsFile(@TempDir Path dir) throws Exception {
        BelladexClient mod = TestClient.start(dir);
        MainMenuConfigModule menu = mod.getModuleManager().getModule(MainMenuConfigModule.class);
        menu.customBg.setValue(false);
        menu.particleAmount.setValue(250f);
        menu.particleSpeed.setValue(2.5f);
        // updateConfig passes the three menu values on and writes visuals.json. The file is then
        // parsed separately with Gson, so the asserts check what is on disk, not what is in
        // memory.
        menu.updateConfig();

        VisualsConfig read = new Gson().fromJson(
                Files.readString(dir.resolve("config/vetroconfig/visuals.json")), VisualsConfig.class);
        assertEquals(false, read.customMainMenuBackground);
        assertEquals(250, read.particleAmount);
        assertEquals(2.5f, read.particleSpeed);
    }

    @Test
    void notificationLeavesAfterItsDuration(@TempDir Path dir) throws Exception {
        TestClient.start(dir);
        // The 80 ms sleep outlasts the duration of 50. The 60 renders that follow leave time for
        // any leaving animation to finish before the last check.
        NotificationManager.getInstance().addNotification("Goal", "Diamonds done", NotificationType.SUCCESS, 50);
        assertTrue(render().contains("Diamonds done"));
        Thread.sleep(80);
        for (int i = 0; i < 60; i++) render();
        assertFalse(render().contains("Diamonds done"));
    }

    /**
     * A fresh frame record per call keeps texts from earlier renders out of the result. Without
     * it, the final absence check could never pass.
     */
    private static String render() {
        class_332.hostBeginFrame();
        NotificationManager.getInstance().render(new class_332(class_310.method_1551()), 1f);
        return String.join("\n", class_332.hostDrawnTexts());
    }
}
