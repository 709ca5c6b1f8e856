package su.belladex.client;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Starts the mod the way the host does: the client on a game dir without a window, then the
 * client entrypoint. Each test class runs in its own JVM, so the mod's singletons start fresh.
 */
final class TestClient {
    private TestClient() {}

    static BelladexClient start(Path gameDir) {
        System.setProperty("fabric.gameDir", gameDir.toString());
        // Nothing listens there: the weather fetch fails at once and stays on this machine.
        System.setProperty("weather.url", "http://127.0.0.1:9/?format=j1");
        new class_310(gameDir.toFile(), "Player", 0);
        BelladexClient mod = new BelladexClient();
        mod.onInitializeClient();
        return mod;
    }

    static void tick() {
        class_310 client = class_310.method_1551();
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    static class_746 joinWorld() {
        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        class_634 handler = new class_634(client);
        class_746 player = new class_746(client, world, handler);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1761 = new class_636(client);
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() { }, client);
        return player;
    }

    static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    /** A left click (press and release) on the current screen, in GUI coordinates. */
    static void click(double x, double y) {
        class_437 s = screen();
        class_11909 click = new class_11909(x, y, new class_11910(0, 0));
        s.method_25402(click, false);
        s.method_25406(click);
    }

    static void type(String text) {
        for (char c : text.toCharArray()) screen().method_25400(new class_11905(c, 0));
    }

    static void key(int key) {
        screen().method_25404(new class_11908(key, 0, 0));
    }

    /** Renders the current screen once and returns the texts it drew, as "x y text" lines. */
    static List<String> texts() {
        class_332.hostBeginFrame();
        screen().method_25394(new class_332(class_310.method_1551()), 0, 0, 0f);
        return class_332.hostDrawnTexts();
    }

    /** x and y where the current screen draws text, or null when it draws none such. */
    static int[] find(String text) {
        for (String line : texts()) {
            String[] p = line.split(" ", 3);
            if (p[2].equals(text)) return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])};
        }
        return null;
    }
}
