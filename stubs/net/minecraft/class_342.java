// Stand-in for the game's TextFieldWidget (class_342): text, cursor, max length and typing.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 field_2105;
    private String field_2092 = "";
    private int field_2108 = 32;
    private int field_2102;
    private class_2561 field_41410;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.field_2105 = textRenderer;
    }

    public String method_1882() {
        return field_2092;
    }

    public void method_1852(String text) {
        // No change listener or text predicate runs here, unlike the game's text field.
        field_2092 = text.length() > field_2108 ? text.substring(0, field_2108) : text;
        field_2102 = field_2092.length();
    }

    public void method_1880(int maxLength) {
        field_2108 = maxLength;
        if (field_2092.length() > maxLength) method_1852(field_2092);
    }

    public void method_47404(class_2561 placeholder) {
        field_41410 = placeholder;
    }

    public void method_1887(String text) {
        int room = field_2108 - field_2092.length();
        if (room <= 0) return;
        String insert = text.length() > room ? text.substring(0, room) : text;
        field_2092 = field_2092.substring(0, field_2102) + insert + field_2092.substring(field_2102);
        field_2102 += insert.length();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int textY = method_46427() + (method_25364() - 8) / 2;
        if (field_2092.isEmpty() && !method_25370() && field_41410 != null) {
            context.method_27535(field_2105, field_41410, method_46426() + 4, textY, 0xFF707070);
        } else {
            // No background, border, cursor or selection is drawn here, unlike the game's text
            // field.
            context.method_51433(field_2105, field_2092, method_46426() + 4, textY, 0xFFE0E0E0, true);
        }
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!field_22764 || !method_25370()) return false;
        int codepoint = input.comp_4793();
        if (codepoint < 32 || codepoint == 127 || codepoint == 167) return false;
        method_1887(Character.toString(codepoint));
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!field_22764 || !method_25370()) return false;
        // Only the editing and cursor keys below are handled; the game's field also handles
        // selection and clipboard shortcuts.
        switch (input.comp_4795()) {
            case 259 -> {
                if (field_2102 > 0) {
                    field_2092 = field_2092.substring(0, field_2102 - 1) + field_2092.substring(field_2102);
                    field_2102--;
                }
            }
            case 261 -> {
                if (field_2102 < field_2092.length()) {
                    field_2092 = field_2092.substring(0, field_2102) + field_2092.substring(field_2102 + 1);
                }
            }
            case 263 -> field_2102 = Math.max(0, field_2102 - 1);
            case 262 -> field_2102 = Math.min(field_2092.length(), field_2102 + 1);
            case 268 -> field_2102 = 0;
            case 269 -> field_2102 = field_2092.length();
            default -> {
                return false;
            }
        }
        return true;
    }
}
