// Stand-in for the game's Session (class_320).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_320 {
    private final String username;

    /**
     * Only the username is kept in this stub, so the UUID, access token and optional ids are
     * dropped.
     */
    public class_320(String username, UUID uuid, String accessToken, Optional<String> xuid, Optional<String> clientId) {
        this.username = username;
    }

    public String method_1676() { return username; }
}
