// Stand-in for the game's ClickableWidget (class_339): position, size, message, state and clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private int field_22760;
    private int field_22761;
    protected int field_22758;
    protected int field_22759;
    private class_2561 field_22754;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25348(class_11909 click, boolean doubled) {
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // No click sound is played here, unlike the game's widget, which plays one before running
        // the click handler.
        if (click.method_74245() == 0 && method_25405(click.comp_4798(), click.comp_4799())) {
            method_25348(click, doubled);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    public int method_46426() {
        return field_22760;
    }

    public int method_46427() {
        return field_22761;
    }

    public void method_46419(int y) {
        this.field_22761 = y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public class_2561 method_25369() {
        return field_22754;
    }

    public void method_25355(class_2561 message) {
        this.field_22754 = message;
    }

    public boolean method_49606() {
        return field_22762;
    }
}
