/*
 * Tests behaviour the mod adds to game classes through mixins. Those classes must be loaded by a
 * class loader where skovorodavisuals.mixins.json was applied. Each JUnit method only forwards to
 * a static method of the nested InGame class, loaded by name through HostClassLoader.INSTANCE, so
 * the code it touches resolves to the transformed classes. One scenario covers chat, the crosshair
 * command, ore counting and the scoreboard. The other checks that FOV, hand transforms, shader
 * packs and the menu sound loop undo their effects.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.HostClassLoader;
import host.Launcher;
import net.minecraft.class_1113;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_266;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7923;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.audio.AmbientSoundLoop;
import su.belladex.client.hud.widgets.ScoreboardWidget;
import su.belladex.client.mining.MiningGoal;
import su.belladex.client.modules.legit.ChatFilter;
import su.belladex.client.modules.legit.DynamicFOV;
import su.belladex.client.modules.legit.ViewModel;
import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.ui.CustomCrosshairScreen;
import su.belladex.client.ui.ShaderSelectScreen;

/** The mod's mixins, applied by the host's mixin setup as the launcher does. */
class MixinMendsTest {

    /**
     * The mixins are set up once before any test, so every class the host loader defines
     * afterwards is transformed.
     */
    @BeforeAll
    static void applyMixins() throws Exception {
        Launcher.bootstrapMixins(List.of("skovorodavisuals.mixins.json"));
    }

    @Test
    void chatSendsTheFixedTextOpensTheCrosshairEditorABrokenOreCountsAndTheSidebarSizesItsWidget(@TempDir Path dir) throws Throwable {
        inHost("run", dir);
    }

    @Test
    void fovEffectHandTransformsShaderPacksAndTheMenuLoopLeaveNoTrace(@TempDir Path dir) throws Throwable {
        inHost("leaveNoTrace", dir);
    }

    /**
     * Reflection is needed because the InGame loaded by the host loader is a different class from
     * the one this file names directly. Rethrowing the cause of InvocationTargetException lets
     * JUnit report the real assertion failure.
     */
    private static void inHost(String method, Path dir) throws Throwable {
        Class<?> inGame = Class.forName(InGame.class.getName(), true, HostClassLoader.INSTANCE);
        try {
            inGame.getMethod(method, Path.class).invoke(null, dir);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Runs inside the host's class loader, where the game and mod classes carry the mixins. */
    public static class InGame {
        public static void run(Path dir) throws Exception {
            BelladexClient mod = TestClient.start(dir);
            class_746 player = TestClient.joinWorld();
            class_310 client = class_310.method_1551();

            // With ChatFilter on, wrong-layout text typed into the chat screen and sent with Enter
            // must reach the connection already converted.
            ChatFilter.getInstance().setEnabled(true);
            client.method_1507(new class_408(""));
            TestClient.type("ghbdtn");
            TestClient.key(257); // Enter
            assertEquals(List.of("привет"), player.field_3944.sentChat);
            mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1); // no window to poll
            client.method_1507(new class_408(""));
            // #crosshair is sent like a chat line. The tick lets any screen change from sending
            // run, and after it the crosshair editor must be the current screen.
            TestClient.type("#crosshair");
            TestClient.key(257);
            TestClient.tick();
            assertInstanceOf(CustomCrosshairScreen.class, client.field_1755, "the editor stays open");

            // A block is registered under the id minecraft:diamond_ore and placed at (0, 60, 0).
            // Breaking it through method_2899 must add exactly one to a goal of 5 diamond ore
            // started just before.
            class_2248 ore = class_2378.method_10230(class_7923.field_41175,
                    class_2960.method_60655("minecraft", "diamond_ore"), new class_2248());
            class_2338 pos = new class_2338(0, 60, 0);
            client.field_1687.method_8652(pos, ore.method_9564(), 3);
            MiningGoal goal = mod.getMiningTracker().getGoal();
            goal.start(MiningGoal.TargetBlock.DIAMOND_ORE, 5, 0);
            client.field_1761.method_2899(pos);
            assertEquals(1, goal.getCurrentAmount());

            ScoreboardWidget sidebar = mod.getHudManager().scoreboardWidget;
            mod.getModuleManager().getModule("Scoreboard").setEnabled(true);
            // method_1757 is not reachable directly, so it is fetched with getDeclaredMethod and
            // opened with setAccessible. Rendering an empty class_266 with the Scoreboard module
            // on must give the widget the size 60 by 37.
            Method render = class_329.class.getDeclaredMethod("method_1757", class_332.class, class_266.class);
            render.setAccessible(true);
            render.invoke(new class_329(client), new class_332(client), new class_266());
            assertEquals(60, sidebar.getWidth());
            assertEquals(37, sidebar.getHeight());
        }

        public static void leaveNoTrace(Path dir) throws Exception {
            BelladexClient mod = TestClient.start(dir);
            class_746 player = TestClient.joinWorld();
            class_310 client = class_310.method_1551();
            mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1); // no window to poll

            // The option is set to 0.5 first. Enabling DynamicFOV must zero it, and disabling must
            // give back exactly the 0.5 set here.
            client.field_1690.method_42454().method_41748(0.5);
            DynamicFOV dynamicFov = mod.getModuleManager().getModule(DynamicFOV.class);
            dynamicFov.setEnabled(true);
            assertEquals(0.0, client.field_1690.method_42454().method_41753());
            dynamicFov.setEnabled(false);
            assertEquals(0.5, client.field_1690.method_42454().method_41753(), "the user's own value stays");

            // ViewModel is given a posX shift of 0.5 and enabled. Calling method_3228 on a fresh
            // matrix stack must leave identity at the top, so the shift ends inside the call.
            ViewModel.getInstance().posX.setValue(0.5f);
            ViewModel.getInstance().setEnabled(true);
            Method hand = class_759.class.getDeclaredMethod("method_3228", class_742.class, float.class, float.class,
                    class_1268.class, float.class, class_1799.class, float.class, class_4587.class, class_11659.class, int.class);
            hand.setAccessible(true);
            class_4587 matrices = new class_4587();
            hand.invoke(new class_759(), player, 0f, 0f, class_1268.field_5808, 0f, class_1799.field_8037, 0f, matrices, null, 0);
            assertEquals(new Matrix4f(), matrices.method_23760().method_23761(), "the hand's transforms end with it");

            // A directory pack containing shaders/post/final.json should apply a post processor,
            // while an empty zip file should not. Refresh rescans the shaderpacks folder before
            // the rows are looked up.
            Path pack = dir.resolve("shaderpacks/DirPack/shaders/post");
            Files.createDirectories(pack);
            Files.writeString(pack.resolve("final.json"), "{}");
            Files.writeString(dir.resolve("shaderpacks/ZipPack.zip"), "");
            client.method_1507(new ShaderSelectScreen(null));
            int[] refresh = TestClient.find("↻ Refresh");
            TestClient.click(refresh[0] + 2, refresh[1] + 2);
            int[] dirRow = TestClient.find("DirPack");
            TestClient.click(dirRow[0] + 2, dirRow[1] + 2);
            assertNotNull(client.field_1773.postProcessorId);
            int[] zipRow = TestClient.find("ZipPack");
            TestClient.click(zipRow[0] + 2, zipRow[1] + 2);
            assertNull(client.field_1773.postProcessorId, "a zip pack applies nothing, and the shader before goes");

            // The list is held by reference, so later checks see sounds added and removed. Opening
            // class_442 starts the AmbientSoundLoop. Twenty ticks must raise its method_4781 value
            // above 0.3, and 25 ticks after the screen is closed it must be gone from the list.
            List<class_1113> playing = client.method_1483().soundSystem.playing;
            client.method_1507(new class_442());
            AmbientSoundLoop loop = (AmbientSoundLoop) playing.stream()
                    .filter(s -> s instanceof AmbientSoundLoop).findFirst().orElseThrow();
            for (int i = 0; i < 20; i++) TestClient.tick();
            assertTrue(loop.method_4781() > 0.3f, "it fades in");
            client.method_1507(null);
            for (int i = 0; i < 25; i++) TestClient.tick();
            assertFalse(playing.contains(loop), "faded out, it stops");
        }
    }
}
