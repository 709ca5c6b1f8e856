/**
 * Prints every public method of class_761 whose name contains sky or color, ignoring letter case,
 * along with the simple name of its return type.
 */
public class Test2 {
    public static void main(String[] args) {
        for (java.lang.reflect.Method m : net.minecraft.class_761.class.getMethods()) {
            if (m.getName().toLowerCase().contains("sky") || m.getName().toLowerCase().contains("color")) {
                System.out.println("WR_METHOD: " + m.getName() + " -> " + m.getReturnType().getSimpleName());
            }
        }
    }
}
