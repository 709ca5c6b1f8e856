// Stand-in for the game's WorldRenderer (class_761).
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class class_761 {
    public void method_3279() {
    }

    public void method_22710(class_9779 tickCounter, class_4184 camera) {
    }

    private void method_62203(class_9909 frameGraphBuilder, GpuBufferSlice fogBuffer) {
    }
}
