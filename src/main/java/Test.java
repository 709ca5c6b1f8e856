/**
 * Prints names of class_1921's public methods, inherited ones included, that return class_1921
 * itself.
 */
public class Test {
    public static void main(String[] args) {
        for (java.lang.reflect.Method m : net.minecraft.class_1921.class.getMethods()) {
            if (m.getReturnType() == net.minecraft.class_1921.class) {
                System.out.println(m.getName());
            }
        }
    }
}
