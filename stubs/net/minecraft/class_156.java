// Stand-in for the game's Util (class_156): the clock and the operating system.
package net.minecraft;

public class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    // Stand-in for Util.OperatingSystem: opening a link opens nothing, it is only kept.
    public static class class_158 {
        private String lastOpened;

        public void method_670(String uri) {
            lastOpened = uri;
        }
    }
}
