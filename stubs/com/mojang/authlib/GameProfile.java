// Stand-in for authlib's GameProfile (a record since 1.21.9).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
