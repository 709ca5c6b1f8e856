/*
 * Tests the client's configuration through its screens and managers. Each test starts a fresh
 * client with TestClient.start on a JUnit temporary directory, so files land under
 * config/vetroconfig there. UI steps locate drawn text with TestClient.find, which yields an x, y
 * pair or null, and click two pixels past that point. A restart is simulated by calling
 * TestClient.start again on the same directory and reading the state back. The last two tests
 * render the HUD once through HudRenderCallback after class_332.hostBeginFrame and search the
 * texts it recorded.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1511;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.alts.AltManager;
import su.belladex.client.config.VisualsConfig;
import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.macros.Macro;
import su.belladex.client.modules.Fullbright;
import su.belladex.client.modules.Zoom;
import su.belladex.client.modules.legit.CrystalHelper;
import su.belladex.client.modules.legit.CustomCrosshair;
import su.belladex.client.modules.legit.GeneralSettingsModule;
import su.belladex.client.modules.legit.HoldButton;
import su.belladex.client.ui.ConfigManagerScreen;
import su.belladex.client.ui.HudEditorScreen;

class ConfigMendsTest {

    @Test
    void profileSavedFromTheScreenIsListedAndLoads(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        VisualsConfig.save();              // settings.json and visuals.json lie beside the profiles
        class_310.method_1551().method_1507(new ConfigManagerScreen(null));
        // The name field is found by its placeholder text and clicked so the typed text goes into
        // it.
        int[] field = TestClient.find("New Config Name...");
        TestClient.click(field[0] + 2, field[1] + 2);
        TestClient.type("pvp");
        int[] save = TestClient.find("Save");
        TestClient.click(save[0] + 2, save[1] + 2);
        int[] row = TestClient.find("pvp");
        assertNotNull(row, "the saved profile is listed");
        // find returns null for text that is not drawn, so these asserts prove the list leaves out
        // the two main config files.
        assertNull(TestClient.find("settings"), "the main config is not a profile");
        assertNull(TestClient.find("visuals"));

        Fullbright fb = mod.getModuleManager().getModule(Fullbright.class);
        // Enabling Fullbright after the save creates a difference that loading pvp must undo. The
        // Load button is taken at its own x but clicked at the y of the pvp row, so the row's own
        // button is hit.
        fb.setEnabled(true);
        TestClient.click(TestClient.find("Load")[0] + 2, row[1]); // Load on that row
        assertFalse(fb.isEnabled());
        // The profile lives as pvp.json in the same folder as the main config.
        assertTrue(Files.exists(dir.resolve("config/vetroconfig/pvp.json")));
    }

    @Test
    void aBrokenSettingsFileOrProfileIsSkippedAndTheConfigStays(@TempDir Path dir) throws Exception {
        Path vetro = Files.createDirectories(dir.resolve("config/vetroconfig"));
        // The JSON breaks off in the middle of a literal, so any parse of it fails.
        Files.writeString(vetro.resolve("settings.json"), "{\"moduleStates\": {\"Fullbright\": tru");
        BelladexClient mod = TestClient.start(dir);
        Fullbright fb = mod.getModuleManager().getModule(Fullbright.class);
        fb.setEnabled(true);
        Files.writeString(vetro.resolve("bad.json"), "{\"moduleStates\": {");
        class_310.method_1551().method_1507(new ConfigManagerScreen(null));
        TestClient.click(TestClient.find("Load")[0] + 2, TestClient.find("bad")[1]);
        assertTrue(fb.isEnabled());
    }

    @Test
    void statesGridAndSettingsSurviveARestartWithGeneralSettingsOn(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        mod.getModuleManager().getModule(CustomCrosshair.class).grid[5] = true;
        mod.getModuleManager().getModule(Zoom.class).setEnabled(false);
        // Its hook saves the config.
        mod.getModuleManager().getModule(GeneralSettingsModule.class).setEnabled(true);

        BelladexClient again = TestClient.start(dir);
        assertTrue(again.getModuleManager().getModule(GeneralSettingsModule.class).isEnabled());
        assertFalse(again.getModuleManager().getModule(Zoom.class).isEnabled());
        assertTrue(again.getModuleManager().getModule(CustomCrosshair.class).grid[5]);
        // An explicit save from the restarted client checks that the loaded grid is written back
        // and not reset to its default.
        again.getConfigManager().save();
        assertTrue(TestClient.start(dir).getModuleManager().getModule(CustomCrosshair.class).grid[5],
                "a save after the restart keeps the grid");
    }

    @Test
    void holdButtonPressesTheSavedButton(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        HoldButton hold = mod.getModuleManager().getModule(HoldButton.class);
        hold.mode.setValue("Right Click");
        hold.setEnabled(true);
        mod.getConfigManager().save();
        hold.setEnabled(false);

        TestClient.start(dir);
        var options = class_310.method_1551().field_1690;
        assertTrue(options.field_1904.method_1434(), "use is held");
        assertFalse(options.field_1886.method_1434(), "attack is not");
    }

    @Test
    void macrosAndAltsFollowALoadedProfile(@TempDir Path dir) throws Exception {
        BelladexClient mod = TestClient.start(dir);
        AltManager.getInstance().addAlt("Alex");
        mod.getConfigManager().saveAs("p");
        AltManager.getInstance().removeAlt(AltManager.getInstance().getAlts().get(0));

        mod.getConfigManager().loadFrom("p");
        assertEquals("Alex", AltManager.getInstance().getAlts().get(0).getName());
        mod.getMacroManager().addMacro(new Macro("home", 72, "/home"));
        String saved = Files.readString(dir.resolve("config/vetroconfig/settings.json"));
        assertTrue(saved.contains("/home"), "the macro added after the load is saved");
        assertTrue(saved.contains("Alex"));
    }

    @Test
    void widgetColoursAndTheWatermarkComeBackAfterARestart(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        widget(mod, "FPS").setColor(0xFFEC4899);
        widget(mod, "FPS").setBgColor(0x064E3B);
        widget(mod, "Watermark").setX(123);
        mod.getHudManager().savePositions();

        BelladexClient again = TestClient.start(dir);
        assertEquals(0xFFEC4899, widget(again, "FPS").getColor());
        assertEquals(0x064E3B, widget(again, "FPS").getBgColor());
        assertEquals(123, widget(again, "Watermark").getX());
        // ArrayList must exist both as a HUD widget and as a module looked up by name.
        assertNotNull(widget(again, "ArrayList"));
        assertNotNull(again.getModuleManager().getModule("ArrayList"), "the widget can be toggled as a module");
    }

    @Test
    void theHudEditorsBackgroundSwatchAndResetActWhereTheyAreDrawn(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        DraggableWidget fps = widget(mod, "FPS");
        mod.getModuleManager().getModule("FPS").setEnabled(true);
        fps.setX(300);
        fps.setY(200);
        class_310.method_1551().method_1507(new HudEditorScreen());
        class_11909 rightClick = new class_11909(302, 202, new class_11910(1, 0));
        TestClient.screen().method_25402(rightClick, false); // opens the widget's settings
        for (int i = 0; i < 20; i++) TestClient.screen().method_25394(new class_332(class_310.method_1551()), 0, 0, 1f); // it slides in
        int[] navy = TestClient.find("N");
        TestClient.click(navy[0] + 2, navy[1] + 2);
        // The swatch labelled N sets the background to 0x111827.
        assertEquals(0x111827, fps.getBgColor());
        int[] reset = TestClient.find("Сбросить позицию и цвет");
        TestClient.click(reset[0] + 2, reset[1] + 2);
        // Reset moves x back to 100, whatever x it was moved to.
        assertEquals(100, fps.getX());
    }

    @Test
    void crystalHelperOnDrawsItsWidgetWithACrystalNear(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        TestClient.joinWorld();
        class_310 client = class_310.method_1551();
        class_1511 crystal = new class_1511(null, client.field_1687);
        crystal.method_5814(3, 0, 0);
        client.field_1687.method_53875(crystal);
        mod.getModuleManager().getModule(CrystalHelper.class).setEnabled(true);

        // The frame record is reset first, so hostDrawnTexts holds only what this render draws.
        class_332.hostBeginFrame();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(client), client.method_61966());
        assertTrue(String.join("\n", class_332.hostDrawnTexts()).contains("DANGER"));
    }

    @Test
    void theCompassCentresTheWayThePlayerFaces(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        TestClient.joinWorld().method_36456(0); // the game's yaw 0 faces south
        mod.getModuleManager().getModule("Compass").setEnabled(true);
        class_310 client = class_310.method_1551();

        class_332.hostBeginFrame();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(client), client.method_61966());
        // Each recorded line carries two space-separated fields before the drawn text. Splitting
        // with limit 3 keeps the text whole, spaces included, as element 2.
        List<String> texts = class_332.hostDrawnTexts().stream().map(line -> line.split(" ", 3)[2]).toList();
        assertTrue(texts.contains("S"));
        assertFalse(texts.contains("N"), "north is behind");
    }

    /**
     * Finds a HUD widget by exact name, or returns null so callers can assert that it is absent.
     */
    private static DraggableWidget widget(BelladexClient mod, String name) {
        return mod.getHudManager().getWidgets().stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }
}
