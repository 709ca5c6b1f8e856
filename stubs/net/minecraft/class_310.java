// Stand-in for the game's MinecraftClient (class_310): the singleton client with its screen and world state.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_315 field_1690;
    public final class_327 field_1772;
    public final class_757 field_1773;
    public final class_761 field_1769;
    public final class_329 field_1705;
    public final class_702 field_1713;
    private final class_1041 window;
    private final class_1144 soundManager;
    private final class_1071 skinProvider;
    private final class_4599 bufferBuilders;
    private final class_9779.class_9781 renderTickCounter = new class_9779.class_9781();
    private class_320 field_1726;
    private boolean running = true;
    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_239 field_1765;
    public class_1297 field_1692;

    public class_310(File runDirectory, String username, long windowHandle) {
        instance = this;
        this.field_1697 = runDirectory;
        this.field_1726 = new class_320(username, offlineUuid(username), "", Optional.empty(), Optional.empty());
        this.window = new class_1041(windowHandle, 1280, 800, 2);
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
        this.field_1773 = new class_757();
        this.field_1769 = new class_761();
        this.field_1713 = new class_702();
        this.soundManager = new class_1144();
        this.skinProvider = new class_1071();
        this.bufferBuilders = new class_4599();
        this.field_1705 = new class_329(this);
    }

    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // Only the no-world case falls back to the title screen in this stub; the game also opens
        // a death screen when the player is dead.
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_1574() {
        // Tasks handed to method_63588 run on the client thread's next turn, before the tick.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        soundManager.hostTick();
    }

    public void method_1592() {
        running = false;
    }

    public boolean hostIsRunning() {
        return running;
    }

    public void method_76795(class_437 screen, boolean transferring) {
        // Fabric API fires its disconnect event when the play connection closes.
        if (field_1724 != null) {
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.invoker()
                    .onPlayDisconnect(field_1724.field_3944, this);
        }
        field_1687 = null;
        field_1724 = null;
        field_1761 = null;
        field_1765 = null;
        field_1692 = null;
        method_1507(screen);
    }

    public boolean method_1542() {
        return field_1687 != null;
    }

    public class_320 method_1548() {
        return field_1726;
    }

    public GameProfile method_53462() {
        String name = field_1726.method_1676();
        return new GameProfile(offlineUuid(name), name);
    }

    /**
     * Always null in this stub, even with a connection, while the game returns the entry of the
     * server joined.
     */
    public class_642 method_1558() {
        return null;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    /**
     * Always gives the player in this stub, while the game returns its separate camera entity,
     * which spectating can change.
     */
    public class_1297 method_1560() {
        return field_1724;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1071 method_1582() {
        return skinProvider;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    public int method_47599() {
        // Fixed at 60 in this stub, while the game reports the measured frames per second.
        return 60;
    }

    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    /**
     * Setting an overlay does nothing in this stub.
     */
    public void method_18502(class_425 overlay) {
    }
}
