// Stand-in host launcher: does what Fabric Loader and the game's main loop do for the mod, and no more.
// Launcher (plain class loader): reads fabric.mod.json, applies its mixin config, then runs Game inside
// the transforming HostClassLoader: client, entrypoint, window, title screen, ticks and frames.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        String gameDir = "run", username = "Player", world = null;
        // Only these three options are read; any other argument, and a flag left last with no
        // value after it, is skipped.
        for (int i = 0; i + 1 < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = args[++i];
                case "--username" -> username = args[++i];
                case "--quickPlaySingleplayer" -> world = args[++i];
                default -> { }
            }
        }
        File dir = new File(gameDir).getAbsoluteFile();
        dir.mkdirs();
        System.setProperty("fabric.gameDir", dir.getPath());

        JsonObject mod;
        // Only the first fabric.mod.json found is read, so one mod is set up, where Fabric Loader
        // loads every mod on the path.
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> configs = new ArrayList<>(), entrypoints = new ArrayList<>();
        if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins"))
            configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        // Main entrypoints, which Fabric Loader runs before client ones, are never read.
        JsonObject eps = mod.getAsJsonObject("entrypoints");
        if (eps != null && eps.has("client")) for (JsonElement e : eps.getAsJsonArray("client"))
            entrypoints.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());

        bootstrapMixins(configs);
        Thread.currentThread().setContextClassLoader(HostClassLoader.INSTANCE);
        Method run = Class.forName("host.Game", true, HostClassLoader.INSTANCE)
                .getDeclaredMethod("run", File.class, String.class, String.class, List.class);
        run.setAccessible(true);
        try {
            run.invoke(null, dir, username, world, entrypoints);
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.getCause().printStackTrace(); // the game's crash: stop all its threads too
            System.exit(1);
        }
        System.exit(0);
    }

    /** As Fabric Loader: init mixin, add the configs, client side, go to the DEFAULT phase, make the transformer. */
    public static void bootstrapMixins(List<String> configs) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String c : configs) Mixins.addConfiguration(c);
        Mixins.registerErrorHandlerClass(HostMixinService.Errors.class.getName());
        Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        phase.setAccessible(true);
        phase.invoke(null, MixinEnvironment.Phase.INIT);
        phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        HostClassLoader.INSTANCE.transformer = HostMixinService.transformerFactory.createTransformer();
    }
}

/** The game's side, loaded through HostClassLoader so it sees the transformed classes. */
final class Game {
    static class_310 client;
    static long window;
    static int width = 1280, height = 800;
    static boolean skipChar;
    static class_11910 held; // the mouse button held down, for drags
    static double cursorX, cursorY;

    static void run(File dir, String username, String world, List<String> entrypoints) throws Exception {
        window = openWindow();
        client = new class_310(dir, username, window);
        // Only plain class names work here; Fabric's default adapter also takes Class::member
        // values.
        for (String name : entrypoints)
            ((ClientModInitializer) Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance()).onInitializeClient();
        client.method_1507(new class_442());
        if (world != null) joinWorld();

        long maxTicks = Long.getLong("host.ticks", -1), ticks = 0, tickNs = 50_000_000L, frameNs = 1_000_000_000L / 60;
        String dump = System.getProperty("host.dumpTexts");
        long nextTick = System.nanoTime();
        while (client.hostIsRunning() && (window == 0 || !GLFW.glfwWindowShouldClose(window))
                && (maxTicks < 0 || ticks < maxTicks)) {
            if (window != 0) GLFW.glfwPollEvents();
            boolean ticked = false;
            // Overdue ticks all run before the next frame, with no cap, where the game runs at
            // most ten per frame.
            while (System.nanoTime() >= nextTick && (maxTicks < 0 || ticks < maxTicks)) {
                tick();
                nextTick += tickNs;
                ticks++;
                ticked = true;
            }
            if (window != 0 || ticked) {
                float delta = Math.max(0f, Math.min(1f, 1f - (nextTick - System.nanoTime()) / (float) tickNs));
                frame(delta, dump);
            }
            long wait = window != 0 ? Math.min(frameNs, nextTick - System.nanoTime()) : nextTick - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
        if (window != 0) {
            GLFW.glfwDestroyWindow(window);
            GLFW.glfwTerminate();
        }
    }

    /** The client's tick as the game runs it: in a world, the crosshair target and the presses of attack and use first. */
    static void tick() {
        // Of the game's input handling only attack and use presses run; inventory, hotbar and
        // other bindings do nothing here.
        if (client.field_1687 != null && client.field_1724 != null) {
            crosshair();
            while (client.field_1690.field_1886.method_1436()) attack();
            while (client.field_1690.field_1904.method_1436()) client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        }
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** What the player looks at: the first entity along the look within 3 blocks, or block that is not air within 4.5. */
    static void crosshair() {
        class_746 p = client.field_1724;
        double yaw = Math.toRadians(p.method_36454()), pitch = Math.toRadians(p.method_36455());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        class_243 eye = new class_243(p.method_23317(), p.method_23320(), p.method_23321());
        class_2338 last = class_2338.method_49637(eye.field_1352, eye.field_1351, eye.field_1350);
        client.field_1765 = null;
        client.field_1692 = null;
        // Fixed 0.01 steps replace the game's exact ray cast: entities are tested at the step's
        // point only, and any block that is not air counts as a full hit.
        for (double t = 0; t <= 4.5; t += 0.01) {
            class_243 at = eye.method_1031(dx * t, dy * t, dz * t);
            List<class_1297> hit = t > 3 ? List.of() : client.field_1687.method_8333(p,
                    new class_238(at.field_1352, at.field_1351, at.field_1350, at.field_1352, at.field_1351, at.field_1350), e -> true);
            if (!hit.isEmpty()) {
                client.field_1692 = hit.get(0);
                client.field_1765 = new class_3966(hit.get(0));
                return;
            }
            class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
            if (!client.field_1687.method_8320(pos).method_26215()) {
                int x = pos.method_10263() - last.method_10263(), y = pos.method_10264() - last.method_10264();
                // The face comes from the single cell step into the block, y first, then x, then
                // z, not from where the ray actually crosses.
                class_2350 side = y < 0 ? class_2350.field_11036 : y > 0 ? class_2350.field_11033 : x > 0 ? class_2350.field_11039
                        : x < 0 ? class_2350.field_11034 : pos.method_10260() > last.method_10260() ? class_2350.field_11043 : class_2350.field_11035;
                client.field_1765 = new class_3965(at, side, pos, false);
                return;
            }
            last = pos;
        }
    }

    /** A press of the attack key: hits the entity looked at, or breaks the block looked at; the hand swings. */
    static void attack() {
        if (client.field_1765 instanceof class_3966 e) client.field_1761.method_2918(client.field_1724, e.method_17782());
        else if (client.field_1765 instanceof class_3965 b) client.field_1761.method_2899(b.method_17777());
        client.field_1724.method_6104(class_1268.field_5808);
    }

    /** As the game's keyboard and mouse: in a world with no screen a key or button presses its bindings; a release always lets go. */
    static void bindings(int key, int action) {
        boolean down = action != GLFW.GLFW_RELEASE;
        if (down && (client.field_1755 != null || client.field_1687 == null)) return;
        class_304.method_1416(key, down);
        if (action == GLFW.GLFW_PRESS) class_304.method_1420(key);
    }

    static void frame(float delta, String dump) throws Exception {
        ((class_9779.class_9781) client.method_61966()).hostSetTickDelta(delta);
        class_332.hostBeginFrame();
        class_332 ctx = new class_332(client);
        class_437 screen = client.field_1755;
        // Only the HUD event and the screen are drawn; the world itself is never rendered.
        if (client.field_1687 != null && client.field_1724 != null)
            HudRenderCallback.EVENT.invoker().onHudRender(ctx, client.method_61966());
        double[] m = mouse();
        if (screen != null) screen.method_47413(ctx, (int) m[0], (int) m[1], delta); // renderBackground + render
        if (dump != null) Files.write(Path.of(dump), class_332.hostDrawnTexts(), StandardCharsets.UTF_8);
    }

    /** Cursor position in GUI coordinates. */
    static double[] mouse() {
        if (window == 0) return new double[] {0, 0};
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        return gui(x[0], y[0]);
    }

    static double[] gui(double x, double y) {
        return new double[] {x * client.method_22683().method_4486() / width, y * client.method_22683().method_4502() / height};
    }

    static long openWindow() {
        if (System.getenv("DISPLAY") == null && System.getenv("WAYLAND_DISPLAY") == null) return 0;
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) return 0;
        // No OpenGL context and a fixed size, where the game's window has a context and can be
        // resized.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        long w = GLFW.glfwCreateWindow(width, height, "Minecraft 1.21.11", 0, 0);
        if (w == 0) {
            GLFW.glfwTerminate();
            return 0;
        }
        GLFW.glfwSetKeyCallback(w, (win, key, scancode, action, mods) -> {
            bindings(key, action);
            // Screens never get key releases here, unlike in the game.
            if (action == GLFW.GLFW_RELEASE) return;
            class_437 s = client.field_1755;
            if (s != null) s.method_25404(new class_11908(key, scancode, mods));
            else if (client.field_1687 != null && action == GLFW.GLFW_PRESS) {
                // In a world with no screen: Escape opens the pause menu, T and / the chat (its key char is not typed).
                if (key == GLFW.GLFW_KEY_ESCAPE) client.method_1507(new class_433(true));
                else if (key == GLFW.GLFW_KEY_T || key == GLFW.GLFW_KEY_SLASH) {
                    client.method_1507(new class_408(key == GLFW.GLFW_KEY_SLASH ? "/" : ""));
                    skipChar = true;
                }
            }
        });
        GLFW.glfwSetCharModsCallback(w, (win, codepoint, mods) -> {
            class_437 s = client.field_1755;
            if (skipChar) skipChar = false;
            else if (s != null) s.method_25400(new class_11905(codepoint, mods));
        });
        GLFW.glfwSetMouseButtonCallback(w, (win, button, action, mods) -> {
            bindings(button, action);
            held = action == GLFW.GLFW_PRESS ? new class_11910(button, mods) : null;
            class_437 s = client.field_1755;
            if (s == null) return;
            double[] m = mouse();
            class_11909 click = new class_11909(m[0], m[1], new class_11910(button, mods));
            if (action == GLFW.GLFW_PRESS) s.method_25402(click, false);
            else s.method_25406(click);
        });
        // While a button is held, each cursor move is a drag with that button and the move in GUI units.
        GLFW.glfwSetCursorPosCallback(w, (win, x, y) -> {
            class_437 s = client.field_1755;
            if (s != null && held != null) {
                double[] m = gui(x, y), d = gui(x - cursorX, y - cursorY);
                s.method_25403(new class_11909(m[0], m[1], held), d[0], d[1]);
            }
            cursorX = x;
            cursorY = y;
        });
        // The wheel goes to the screen at the cursor.
        GLFW.glfwSetScrollCallback(w, (win, dx, dy) -> {
            class_437 s = client.field_1755;
            double[] m = mouse();
            if (s != null) s.method_25401(m[0], m[1], dx, dy);
        });
        return w;
    }

    /** --quickPlaySingleplayer: a plain stand-in world and local player, then the join event. */
    static void joinWorld() {
        class_638 level = new class_638();
        class_634 handler = new class_634(client);
        class_746 player = new class_746(client, level, handler);
        player.method_5808(0.5, 64, 0.5, 0f, 50f); // on the flat ground (solid below y=64), looking down at it ahead
        player.method_6033(20f);
        level.method_53875(player);
        client.field_1687 = level;
        client.field_1724 = player;
        client.field_1761 = new class_636(client);
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() { }, client);
    }
}
