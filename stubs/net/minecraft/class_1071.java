// Stand-in for the game's PlayerSkinProvider (class_1071): every profile gets the default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.function.Supplier;

public class class_1071 {
    private final class_8685 defaultSkin = new class_8685();

    public Supplier<class_8685> method_73544(GameProfile profile, boolean requireSecure) {
        return () -> defaultSkin;
    }
}
