// Stand-in for the game's GameRenderer (class_757).
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();
    public class_2960 postProcessorId;

    public class_4184 method_19418() {
        return camera;
    }

    private float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // This is fixed at 70, ignoring settings and effects.
        return 70.0f;
    }

    private void method_62904(class_2960 id) {
        postProcessorId = id;
    }

    public void method_62905() {
        postProcessorId = null;
    }
}
