// Stand-in for blaze3d's GpuBufferSlice.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
