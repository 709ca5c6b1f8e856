// Stand-in for the game's SoundEvents (class_3417); ids are given where known, else the field name.
package net.minecraft;

public class class_3417 {
    /**
     * Ids built from the field name, as in this entry, are not the game's sound ids.
     */
    public static final class_3414 field_14660 = of("field_14660");
    public static final class_3414 field_14709 = of("field_14709");
    public static final class_3414 field_14840 = of("field_14840");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14931 = of("item.totem.use");
    public static final class_3414 field_14946 = of("field_14946");
    public static final class_3414 field_14956 = of("entity.lightning_bolt.impact");
    public static final class_3414 field_15016 = of("field_15016");
    public static final class_3414 field_15095 = of("entity.slime.squish");
    public static final class_3414 field_15115 = of("field_15115");
    public static final class_3414 field_28566 = of("field_28566");
    public static final class_6880.class_6883<class_3414> field_14564 = ref("field_14564");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("entity.generic.explode");
    public static final class_6880.class_6883<class_3414> field_22452 = ref("field_22452");
    public static final class_6880.class_6883<class_3414> field_22458 = ref("field_22458");
    public static final class_6880.class_6883<class_3414> field_23060 = ref("particle.soul_escape");
    public static final class_6880.class_6883<class_3414> field_23791 = ref("field_23791");

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    private static class_6880.class_6883<class_3414> ref(String path) {
        // This reference is made with a null owner, outside any registry, while the game's entries
        // come from the sound registry.
        return new class_6880.class_6883<>(null, of(path));
    }
}
