// Stand-in for the game's ChatScreen (class_408): a text field whose line is sent on Enter.
package net.minecraft;

public class class_408 extends class_437 {
    protected class_342 field_2382;
    private final String field_18973;

    public class_408(String originalChatText) {
        super(class_2561.method_43470("Chat screen"));
        this.field_18973 = originalChatText;
    }

    @Override
    protected void method_25426() {
        field_2382 = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43470("Chat"));
        field_2382.method_1880(256);
        field_2382.method_1852(field_18973);
        method_25429(field_2382);
        method_48265(field_2382);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        if (key == 257 || key == 335) {
            method_44056(field_2382.method_1882(), true);
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2382.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * addToHistory is ignored here; the game adds the sent line to its history.
     */
    public void method_44056(String chatText, boolean addToHistory) {
        String text = chatText.trim();
        class_634 handler = field_22787.method_1562();
        if (text.isEmpty() || handler == null) return;
        if (text.startsWith("/")) {
            handler.method_45730(text.substring(1));
        } else {
            handler.method_45729(text);
        }
    }
}
