// Stand-in for the game's ConfirmScreen (class_410): a question with yes/no buttons.
package net.minecraft;

import java.util.function.Consumer;

public class class_410 extends class_437 {
    protected final Consumer<Boolean> field_2403;
    private final class_2561 message;
    private final class_2561 yesText;
    private final class_2561 noText;

    public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message, class_2561 yesText, class_2561 noText) {
        super(title);
        this.field_2403 = callback;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    protected void method_25426() {
        int y = field_22790 / 6 + 96;
        method_37063(class_4185.method_46430(yesText, b -> field_2403.accept(true)).method_46434(field_22789 / 2 - 155, y, 150, 20).method_46431());
        method_37063(class_4185.method_46430(noText, b -> field_2403.accept(false)).method_46434(field_22789 / 2 + 5, y, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 70, 0xFFFFFFFF);
        // The message is drawn as one unwrapped line, while the game wraps it to the screen width.
        context.method_27534(field_22793, message, field_22789 / 2, 90, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
