// Stand-in for the game's GameMenuScreen (class_433): the pause menu.
package net.minecraft;

public class class_433 extends class_437 {
    private final boolean showMenu;

    public class_433(boolean showMenu) {
        super(class_2561.method_43470(showMenu ? "Game Menu" : "Paused"));
        this.showMenu = showMenu;
    }

    @Override
    protected void method_25426() {
        if (!showMenu) return;
        int x = field_22789 / 2 - 102;
        int y = field_22790 / 4 + 8;
        method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), b -> field_22787.method_1507(null)).method_46434(x, y, 204, 20).method_46431());
        // Opens nothing here, unlike the game's Options button, which opens the options screen.
        method_37063(class_4185.method_46430(class_2561.method_43470("Options..."), b -> {}).method_46434(x, y + 96, 98, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Disconnect"), b -> method_19836()).method_46434(x, y + 120, 204, 20).method_46431());
    }

    private void method_19836() {
        field_22787.method_76795(new class_442(), false);
    }
}
