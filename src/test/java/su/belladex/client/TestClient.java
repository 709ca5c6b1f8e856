package su.belladex.client;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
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
}
