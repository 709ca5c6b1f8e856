// Stand-in for the game's block colour provider interface (the lambda shape ColorProviderRegistry.BLOCK takes).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

@FunctionalInterface
public interface BlockColorProvider {
    int getColor(class_2680 state, Object world, class_2338 pos, int tintIndex);
}
