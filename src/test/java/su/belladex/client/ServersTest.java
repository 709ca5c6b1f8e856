/*
 * Runs the client's session API, account link claim and weather lookup against local
 * StandInServers instances. Tests point the config URLs at their own server, start a telemetry
 * session, and poll with await until the background work shows up in VetroGuard, the current
 * screen or the config. Servers are stopped in finally, and tests that start a session end it
 * there too, so the next test begins with none open.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.StandInServers;
import net.minecraft.class_310;
import net.minecraft.class_419;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.config.ClientConfig;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.NoWeather;
import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.vetro.VetroGuard;
import su.belladex.client.vetro.VetroTelemetry;
import su.belladex.client.weather.WeatherService;

/** The session API, link claim and weather, against the stand-in servers on a free port. */
class ServersTest {

    /**
     * Starts a server that answers with the given JSON policy and accepts login-key for claims.
     * Port 0 lets the system choose a free port, which port() reports afterwards.
     */
    private static StandInServers server(String policy) throws Exception {
        StandInServers s = new StandInServers(0, policy, "login-key", "389");
        s.start();
        return s;
    }

    private static String url(StandInServers s) {
        return "http://127.0.0.1:" + s.port();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then checks once more so a timeout fails
     * the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    @TempDir
    static Path dir;
    /** One start for the class: listeners of a second start in this JVM would tick too. */
    static BelladexClient mod;

    @BeforeAll
    static void start() {
        mod = TestClient.start(dir);
        // Telemetry is turned on once in the shared config, and every later test reuses that
        // setting.
        mod.getConfigManager().getConfig().vetroTelemetryEnabled = true;
        // Headless: an unbound key is not polled.
        mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1);
    }

    @Test
    void aLockPolicySwitchesModulesOffUntilAnEmptyPolicyFreesThem() throws Exception {
        StandInServers locking = server("{\"visualsDisabled\":true,\"reason\":\"beta closed\"}");
        StandInServers free = server("{}");
        try {
            mod.getConfigManager().getConfig().vetroApiUrl = url(locking);
            VetroTelemetry.getInstance().start();
            await(VetroGuard::isLocked);
            assertEquals("beta closed", VetroGuard.getReason());
            AbstractModule noWeather = mod.getModuleManager().getModule(NoWeather.class);
            noWeather.setEnabled(true);
            TestClient.tick();
            assertFalse(noWeather.isEnabled());
            // The first call the server records must be the session start.
            assertTrue(locking.calls().get(0).startsWith("POST /api/v1/session/start"));

            VetroTelemetry.getInstance().end();
            await(() -> locking.calls().size() == 2);
            mod.getConfigManager().getConfig().vetroApiUrl = url(free);
            VetroTelemetry.getInstance().start();
            await(() -> !VetroGuard.isLocked());
            noWeather.setEnabled(true);
            TestClient.tick();
            assertTrue(noWeather.isEnabled());
        } finally {
            VetroTelemetry.getInstance().end();
            locking.stop();
            free.stop();
        }
    }

    @Test
    void kickAndCloseRequestsAreTakenOnce() throws Exception {
        class_310 client = class_310.method_1551();
        StandInServers kicking = server("{\"kickServer\":true,\"reason\":\"bye\"}");
        try {
            mod.getConfigManager().getConfig().vetroApiUrl = url(kicking);
            TestClient.joinWorld();
            VetroTelemetry.getInstance().start();
            for (int i = 0; i < 100 && !(client.field_1755 instanceof class_419); i++) {
                Thread.sleep(50);
                TestClient.tick();
            }
            assertInstanceOf(class_419.class, client.field_1755, "kicked to the disconnected screen");
            assertEquals(null, client.field_1687);
            // Leaving the world ends the session.
            await(() -> kicking.calls().stream().anyMatch(c -> c.startsWith("POST /api/v1/session/end")));
        } finally {
            kicking.stop();
        }

        StandInServers closing = server("{\"closeClient\":true,\"reason\":\"bye\"}");
        try {
            mod.getConfigManager().getConfig().vetroApiUrl = url(closing);
            class_746 player = TestClient.joinWorld();
            VetroTelemetry.getInstance().start();
            await(VetroGuard::shouldClose);
            TestClient.tick();
            TestClient.tick();
            assertEquals(1, player.messages.size(), "one chat notice");
            assertTrue(player.messages.get(0).getString().contains("bye"));
            for (int i = 0; i < 57; i++) TestClient.tick();
            assertTrue(client.hostIsRunning(), "the countdown is still running");
            TestClient.tick();
            assertFalse(client.hostIsRunning(), "the client stops when the countdown ends");
        } finally {
            VetroTelemetry.getInstance().end();
            closing.stop();
        }
    }

    @Test
    void aClaimWithTheRightKeyLinksAndSaves() throws Exception {
        StandInServers s = server("{}");
        try {
            ClientConfig config = mod.getConfigManager().getConfig();
            config.vetroLoginUrl = url(s);
            config.vetroLoginLinkCode = "ABC123";
            config.vetroLoginApiKey = "wrong";
            assertThrows(Exception.class, () -> VetroTelemetry.claimLoginAccount(config).get(5, TimeUnit.SECONDS));
            assertFalse(config.vetroLinked);

            config.vetroLoginApiKey = "login-key";
            VetroTelemetry.claimLoginAccount(config).get(5, TimeUnit.SECONDS);
            assertTrue(config.vetroLinked);
            assertTrue(Files.readString(dir.resolve("config/vetroconfig/settings.json")).contains("\"vetroLinked\": true"));
            assertTrue(s.calls().get(1).contains("ABC123"));
        } finally {
            s.stop();
        }
    }

    @Test
    void aWeatherCodeMapsToItsCondition() throws Exception {
        StandInServers s = server("{}");
        try {
            // The weather.url property sends WeatherService to the local server, whose reply must
            // map to STORM. The first call's result is ignored, and await polls until the
            // condition reads STORM.
            System.setProperty("weather.url", url(s) + "/?format=j1");
            WeatherService weather = WeatherService.getInstance();
            weather.getCurrentCondition();
            await(() -> weather.getCurrentCondition() == WeatherService.WeatherCondition.STORM);
        } finally {
            s.stop();
        }
    }
}
