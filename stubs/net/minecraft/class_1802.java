// Stand-in for the game's Items (class_1802).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air", 0);
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0);
    public static final class_1792 field_8301 = new class_1792("end_crystal", 0);
    public static final class_1792 field_8255 = new class_1792("shield", 336);
    public static final class_1792 field_8102 = new class_1753("bow", 384);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561);
    public static final class_1792 field_8371 = new class_1792("iron_sword", 250);
    public static final class_1792 field_8091 = new class_1792("wooden_sword", 59);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 528);
    public static final class_1792 field_8348 = new class_1792("diamond_leggings", 495);
    public static final class_1792 field_8285 = new class_1792("diamond_boots", 429);
    public static final class_1792 field_8833 = new class_1792("elytra", 432);
    public static final class_1792 field_8634 = new class_1792("ender_pearl", 0);
    public static final class_1792 field_8543 = new class_1792("snowball", 0);
    public static final class_1792 field_8803 = new class_1792("egg", 0);
    public static final class_1792 field_8814 = new class_1792("fire_charge", 0);
    public static final class_1792 field_49098 = new class_1792("wind_charge", 0);
    public static final class_1792 field_8463 = new class_1792("golden_apple", 0);
    public static final class_1792 field_8574 = new class_1792("potion", 0);
    public static final class_1792 field_8106 = new class_1792("chest", 0);
    public static final class_1792 field_8407 = new class_1792("paper", 0);
    public static final class_1792 field_8153 = new class_1792("feather", 0);
    public static final class_1792 field_8479 = new class_1792("sugar", 0);
    public static final class_1792 field_8251 = new class_1792("compass", 0);
    public static final class_1792 field_8557 = new class_1792("clock", 0);
    public static final class_1792 field_27070 = new class_1792("spyglass", 0);
    public static final class_1792 field_8377 = new class_1792("item_8377", 0);
    public static final class_1792 field_8530 = new class_1792("item_8530", 0);
    public static final class_1792 field_8619 = new class_1792("item_8619", 0);
}
