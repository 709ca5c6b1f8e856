// Stand-in for the game's NativeImageBackedTexture (class_1043): holds the image.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
    private final Supplier<String> nameSupplier;
    private final class_1011 image;

    public class_1043(Supplier<String> nameSupplier, class_1011 image) {
        this.nameSupplier = nameSupplier;
        this.image = image;
    }
}
