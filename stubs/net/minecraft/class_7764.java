// Stand-in for the game's SpriteContents (class_7764).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_7764 {
    final class_2960 field_40536;
    private final class_1011 field_40539;

    /**
     * Dimensions, animation and metadata are ignored in this stub.
     */
    public class_7764(class_2960 id, class_7771 dimensions, class_1011 image, Optional<class_1079> animation,
            List<class_7677.class_11554<?>> additionalMetadata, Optional<class_1084> textureMetadata) {
        this.field_40536 = id;
        this.field_40539 = image;
    }

    public class_2960 method_45816() {
        return field_40536;
    }
}
