/*
 * Drives the real client screens through the TestClient harness, which reports where each text was
 * drawn as lines of "x y text" and replays clicks, keys, typing and ticks. The tests then check
 * module state, the saved settings file, the open screen and the commands the player sent. The
 * client starts once for the class, so module toggles, config fields and static flags set in one
 * test are still set in later ones.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.StandInServers;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.config.ClientConfig;
import su.belladex.client.macros.MacroScreen;
import su.belladex.client.mining.MiningGoalScreen;
import su.belladex.client.modules.Fullbright;
import su.belladex.client.modules.NoWeather;
import su.belladex.client.modules.extras.ShaderModule;
import su.belladex.client.modules.legit.AutoCommand;
import su.belladex.client.modules.legit.GlassGUI;
import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.ui.ClickGUI;
import su.belladex.client.ui.ConfigManagerScreen;
import su.belladex.client.ui.DeveloperScreen;
import su.belladex.client.ui.HudEditorScreen;
import su.belladex.client.ui.ShaderSelectScreen;
import su.belladex.client.ui.TelegramLinkScreen;
import su.belladex.client.utils.DeveloperModeState;
import su.belladex.client.utils.ModernFont;
import su.belladex.client.vetro.VetroGuard;

class ClickGuiTest {

    /**
     * Shared by every test; the client writes its settings to config/vetroconfig/settings.json
     * under this folder.
     */
    @TempDir
    static Path dir;
    static BelladexClient mod;

    @BeforeAll
    static void start() {
        mod = TestClient.start(dir);
    }

    /** Opens the one ClickGUI on its Visual tab (the first text of that name). */
    private static void open() {
        class_310.method_1551().method_1507(mod.getClickGUI());
        // The +2 offsets, here and in the helpers below, land the click just inside the text's
        // drawn box.
        int[] tab = TestClient.find("Visual");
        TestClient.click(tab[0] + 2, tab[1] + 2);
    }

    /** Clicks a little inside the last place where the screen draws this text. */
    private static void clickText(String text) {
        String at = null;
        // Splitting with a limit of 3 keeps any spaces inside the text. The last match wins, and a
        // missing text leaves `at` null, which fails the test on the next line.
        for (String line : TestClient.texts()) if (line.split(" ", 3)[2].equals(text)) at = line;
        String[] p = at.split(" ", 3);
        TestClient.click(Integer.parseInt(p[0]) + 2, Integer.parseInt(p[1]) + 2);
    }

    /** The last text the screen draws at this y (the right-most one when several), as {x, y, text}. */
    private static String[] lastAt(int y, String text) {
        String[] found = null;
        for (String line : TestClient.texts()) {
            String[] p = line.split(" ", 3);
            // A null text matches any text at that y.
            if (Integer.parseInt(p[1]) == y && (text == null || p[2].equals(text))
                    && (found == null || Integer.parseInt(p[0]) > Integer.parseInt(found[0]))) found = p;
        }
        return found;
    }

    @Test
    void aClickTogglesAModuleAndClosingSavesIt() throws Exception {
        open();
        NoWeather noWeather = mod.getModuleManager().getModule(NoWeather.class);
        // Relies on NoWeather being enabled when the test starts.
        assertTrue(noWeather.isEnabled());
        clickText("NoWeather");
        assertFalse(noWeather.isEnabled());

        // 256 is GLFW's Escape key code; the file check below expects closing the GUI to write the
        // toggle to disk.
        TestClient.key(256); // Escape
        assertFalse(TestClient.screen() instanceof ClickGUI);
        assertTrue(Files.readString(dir.resolve("config/vetroconfig/settings.json")).contains("\"NoWeather\": false"));
    }

    @Test
    void aSliderAndAKeybindAreSetThroughIt() {
        open();
        int[] row = TestClient.find("GlassGUI");
        // The card's arrow is found 5 pixels below the name's y, and the click goes at y + 7.
        TestClient.click(Integer.parseInt(lastAt(row[1] + 5, "▸")[0]) + 2, row[1] + 7); // the settings arrow of that card
        int[] opacity = TestClient.find("Opacity");
        GlassGUI glass = mod.getModuleManager().getModule(GlassGUI.class);
        // The right edge of this text marks where the track ends.
        String[] value = lastAt(opacity[1], null);     // the value, drawn flush with the track's right end
        int end = Integer.parseInt(value[0]) + ModernFont.getWidth(value[2]);
        // One pixel inside the right end is expected to give the top value, 1.
        TestClient.click(end - 1, opacity[1] + 2);     // the right end of the track
        assertEquals(1f, glass.bgOpacity.getValue());
        TestClient.click((opacity[0] + end) / 2, opacity[1] + 2);
        float v = glass.bgOpacity.getValue();
        assertTrue(v > 0f && v < 1f);
        // The value must be a multiple of 0.05 to within 0.001.
        assertEquals(0f, Math.abs(v / 0.05f - Math.round(v / 0.05f)), 1e-3f, "snapped to the step");

        Fullbright fullbright = mod.getModuleManager().getModule(Fullbright.class);
        int[] card = TestClient.find("Fullbright");
        // Clicking the "[NONE]" badge starts binding, and 75 is GLFW's K key code.
        TestClient.click(Integer.parseInt(lastAt(card[1] + 5, "[NONE]")[0]) + 2, card[1] + 7); // its keybind badge
        TestClient.key(75);
        assertEquals(75, fullbright.getKeybind());
        // The badge now reads "[K]"; clicking it and pressing Escape is expected to unbind the
        // key, giving -1.
        clickText("[K]");
        TestClient.key(256);
        assertEquals(-1, fullbright.getKeybind(), "Escape clears the key");
    }

    @Test
    void aCommandTypedIntoAnAutoCommandSlotIsSentOnceItsIntervalHasPassed() {
        // No window here: the waypoint key, polled in a world, stays unbound.
        mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1);
        class_746 player = TestClient.joinWorld();
        AutoCommand auto = mod.getModuleManager().getModule(AutoCommand.class);
        auto.setEnabled(true);
        auto.entries.get(0).enabled.setValue(true);
        // The assertions below expect nothing after 19 ticks and the command on the 20th, so an
        // interval of 1 here means 20 ticks.
        auto.entries.get(0).interval.setValue(1f);
        open();
        clickText("Binds");
        int[] card = TestClient.find("AutoCommand");
        // A fixed x for this card's arrow, unlike the measured one above.
        TestClient.click(137, card[1] + 7);            // the settings arrow of that card
        clickText("Slot 1");
        TestClient.type("/spawn");
        TestClient.key(257);                           // Enter ends the entry
        TestClient.key(256);                           // Escape closes the GUI

        for (int i = 0; i < 19; i++) TestClient.tick();
        assertTrue(player.field_3944.sentCommands.isEmpty());
        TestClient.tick();
        // Typed with a leading slash, the command is expected to arrive without it.
        assertEquals(List.of("spawn"), player.field_3944.sentCommands);
    }

    @Test
    void theShadersCardOpensTheShaderListAfterATickAndItsDoneComesBack() {
        open();
        clickText("Tweaks");
        clickText("Shaders");
        // The list screen replaces the GUI only on the next tick, not during the click.
        assertInstanceOf(ClickGUI.class, TestClient.screen());
        TestClient.tick();
        assertInstanceOf(ShaderSelectScreen.class, TestClient.screen());
        assertFalse(mod.getModuleManager().getModule(ShaderModule.class).isEnabled());
        clickText("✓ Done");
        assertInstanceOf(ClickGUI.class, TestClient.screen());
    }

    @Test
    void theLockReasonIsShown() {
        VetroGuard.apply(true, false, false, "beta closed");
        open();
        assertTrue(String.join("\n", TestClient.texts()).contains("beta closed"));
        // Lifts the lock so later tests, which share the client, are not locked.
        VetroGuard.apply(false, false, false, null);
    }

    @Test
    void itsButtonsOpenTheScreensNothingElseOpens() {
        open();
        clickText("Configs");
        assertInstanceOf(ConfigManagerScreen.class, TestClient.screen());
        open();
        clickText("Macros");
        assertInstanceOf(MacroScreen.class, TestClient.screen());
        open();
        clickText("Mining Goal");
        assertInstanceOf(MiningGoalScreen.class, TestClient.screen());
        open();
        clickText("HUD Editor");
        assertInstanceOf(HudEditorScreen.class, TestClient.screen());

        open();
        // The Developer button is hidden until unlockStage reaches 3; the static value stays set
        // for any later test.
        assertNull(TestClient.find("Developer"));
        DeveloperModeState.unlockStage = 3;
        open();
        clickText("Developer");
        assertInstanceOf(DeveloperScreen.class, TestClient.screen());
    }

    @Test
    void theLinkScreenRefusesAnEmptyCodeAndStoresOne() throws Exception {
        StandInServers server = new StandInServers(0, "{}", "login-key", "113");
        server.start();
        try {
            ClientConfig config = mod.getConfigManager().getConfig();
            // Points the login URL at the local server and uses the key that server was given.
            config.vetroLoginUrl = "http://127.0.0.1:" + server.port();
            config.vetroLoginApiKey = "login-key";
            // A null parent is enough because the test never presses Continue or Escape.
            class_310.method_1551().method_1507(new TelegramLinkScreen(null));
            clickText("Confirm");
            assertTrue(String.join("\n", TestClient.texts()).contains("Enter the link code first"));
            // An empty field is rejected before anything is stored.
            assertEquals("", config.vetroLoginLinkCode);

            int[] field = TestClient.find("Link code…");
            TestClient.click(field[0] + 2, field[1] + 2);
            TestClient.type("ABC123");
            clickText("Confirm");
            // Confirm saves the code before the claim is sent, so the file already holds it.
            assertTrue(Files.readString(dir.resolve("config/vetroconfig/settings.json")).contains("ABC123"));
            // The claim finishes on another thread, so the test polls for up to 100 * 50 ms = 5
            // seconds.
            for (int i = 0; i < 100 && !config.vetroLinked; i++) Thread.sleep(50);
            assertTrue(config.vetroLinked);
        } finally {
            server.stop();
        }
    }
}
