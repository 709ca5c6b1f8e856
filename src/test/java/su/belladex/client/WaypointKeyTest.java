/*
 * Checks that once the mod's add-waypoint key is set to -1, joining a world and running one client
 * tick leaves the client with no open screen.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.modules.world.WaypointsModule;

class WaypointKeyTest {

    @Test
    void anUnboundWaypointKeyIsNotPolled(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1);
        TestClient.joinWorld();
        TestClient.tick();
        assertNull(class_310.method_1551().field_1755, "no waypoint dialog opens");
    }
}
