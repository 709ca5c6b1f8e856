// Stand-in for the game's TitleScreen (class_442): the main menu buttons.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 100;
        int y = field_22790 / 4 + 48;
        // Singleplayer, Multiplayer, Realms, Language, Options and Accessibility do nothing when
        // pressed in this stub, while the game's buttons open their screens.
        method_37063(class_4185.method_46430(class_2561.method_43470("Singleplayer"), b -> {}).method_46434(x, y, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Multiplayer"), b -> {}).method_46434(x, y + 24, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Minecraft Realms"), b -> {}).method_46434(x, y + 48, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Language"), b -> {}).method_46434(x - 24, y + 84, 20, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Options..."), b -> {}).method_46434(x, y + 84, 98, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Quit Game"), b -> field_22787.method_1592()).method_46434(x + 102, y + 84, 98, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Accessibility"), b -> {}).method_46434(x + 204, y + 84, 20, 20).method_46431());
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return super.method_25402(click, doubled);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25303(field_22793, "Minecraft 1.21.11", 2, field_22790 - 10, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
