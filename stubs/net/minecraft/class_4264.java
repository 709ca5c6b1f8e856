// Stand-in for the game's PressableWidget (class_4264): a click or Enter/Space runs onPress.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the label is drawn here; the game also draws the button background.
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27534(textRenderer, method_25369(), method_46426() + method_25368() / 2,
                method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25306();
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        if (field_22763 && field_22764 && method_25370() && (key == 257 || key == 32 || key == 335)) {
            method_25306();
            return true;
        }
        return false;
    }
}
