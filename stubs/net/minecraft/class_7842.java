// Stand-in for the game's TextWidget (class_7842): a widget that shows its message.
package net.minecraft;

public class class_7842 extends class_339 {
    private final class_327 textRenderer;

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(textRenderer, method_25369(), method_46426(), method_46427(), 0xFFFFFFFF);
    }
}
