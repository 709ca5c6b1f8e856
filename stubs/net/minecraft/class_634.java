// Stand-in for the game's ClientPlayNetworkHandler (class_634): records what is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    public final Map<UUID, class_640> playerListEntries = new LinkedHashMap<>();
    public final List<class_2596<?>> sentPackets = new ArrayList<>();
    public final List<String> sentChat = new ArrayList<>();
    public final List<String> sentCommands = new ArrayList<>();
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public class_640 method_2871(UUID id) { return playerListEntries.get(id); }
    public void method_52787(class_2596<?> packet) { sentPackets.add(packet); }
    /**
     * Chat and commands are kept as plain strings, with no signing and no delivery.
     */
    public void method_45729(String message) { sentChat.add(message); }
    public void method_45730(String command) { sentCommands.add(command); }
}
