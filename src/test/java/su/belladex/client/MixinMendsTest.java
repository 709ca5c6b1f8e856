package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import host.HostClassLoader;
import host.Launcher;
import net.minecraft.class_2248;
import net.minecraft.class_266;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.hud.widgets.ScoreboardWidget;
import su.belladex.client.mining.MiningGoal;
import su.belladex.client.modules.legit.ChatFilter;
import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.ui.CustomCrosshairScreen;

/** The chat and block-break mixins, applied by the host's mixin setup as the launcher does. */
class MixinMendsTest {

    @Test
    void chatSendsTheFixedTextOpensTheCrosshairEditorABrokenOreCountsAndTheSidebarSizesItsWidget(@TempDir Path dir) throws Throwable {
        Launcher.bootstrapMixins(List.of("skovorodavisuals.mixins.json"));
        Class<?> inGame = Class.forName(InGame.class.getName(), true, HostClassLoader.INSTANCE);
        try {
            inGame.getMethod("run", Path.class).invoke(null, dir);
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

            ChatFilter.getInstance().setEnabled(true);
            client.method_1507(new class_408(""));
            TestClient.type("ghbdtn");
            TestClient.key(257); // Enter
            assertEquals(List.of("привет"), player.field_3944.sentChat);
            mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1); // no window to poll
            client.method_1507(new class_408(""));
            TestClient.type("#crosshair");
            TestClient.key(257);
            TestClient.tick();
            assertInstanceOf(CustomCrosshairScreen.class, client.field_1755, "the editor stays open");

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
            Method render = class_329.class.getDeclaredMethod("method_1757", class_332.class, class_266.class);
            render.setAccessible(true);
            render.invoke(new class_329(client), new class_332(client), new class_266());
            assertEquals(60, sidebar.getWidth());
            assertEquals(37, sidebar.getHeight());
        }
    }
}
