// Stand-in for the game's VertexConsumerProvider (class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    class class_4598 implements class_4597 {
        private final class_4588 consumer = new class_4588() {};

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return consumer;
        }

        /**
         * This draws nothing, unlike the game's draw.
         */
        public void method_22993() {
        }
    }
}
