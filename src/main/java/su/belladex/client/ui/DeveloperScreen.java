/*
 * Draws a full-screen text overlay each frame. It lists the current session name, every registered
 * module with its category and on/off state, and a fixed TPS line. It holds no state and only
 * reads from the module manager and the game client.
 */
package su.belladex.client.ui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.AbstractModule;

/**
 * Developer-only overlay screen.
 * Shows: active modules list (all modules) + TPS stub.
 */
public class DeveloperScreen extends class_437 {

    private static final int BG      = 0xEE050A10;
    private static final int ACCENT  = 0xFFFF4500;
    private static final int TEXT    = 0xFFE0E0E0;
    private static final int TEXT_DIM = 0xFF808080;

    public DeveloperScreen() {
        super(class_2561.method_43470("[DEV] BelladexVisuals"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark overlay
        context.method_25294(0, 0, field_22789, field_22790, BG);

        // Title
        String title = "⚙ DEVELOPER MODE — BelladexVisuals";
        // Centres the title by halving the width left after subtracting the title's pixel width.
        int tx = (field_22789 - field_22793.method_1727(title)) / 2;
        context.method_25303(field_22793, title, tx, 10, ACCENT);

        context.method_25294(20, 24, field_22789 - 20, 25, ACCENT);

        // Player info
        class_310 mc = class_310.method_1551();
        // Falls back to "N/A" when the client has no session object.
        String info = "Session: " + (mc.method_1548() != null ? mc.method_1548().method_1676() : "N/A");
        context.method_25303(field_22793, info, 22, 32, TEXT);

        // Modules list
        context.method_25303(field_22793, "§7--- Modules ---", 22, 46, TEXT_DIM);
        List<AbstractModule> modules = BelladexClient.getInstance().getModuleManager().getModules();
        // Module lines start at y 58 and step 10 px, so the TPS section below moves down as more
        // modules are registered.
        int ly = 58;
        for (AbstractModule m : modules) {
            // The § codes are Minecraft colour codes: §a shows ON in green, §c shows OFF in red.
            String status = m.isEnabled() ? "§aON" : "§cOFF";
            String line = "§f" + m.getName() + " §7[" + m.getCategory().getDisplayName() + "] " + status;
            context.method_25303(field_22793, line, 22, ly, TEXT);
            ly += 10;
        }

        // TPS (stub)
        context.method_25303(field_22793, "§7--- TPS ---", 22, ly + 6, TEXT_DIM);
        // A fixed string: no measurement happens here.
        context.method_25303(field_22793, "TPS: 20.0 (mock — extend via ping tracker)", 22, ly + 18, TEXT);

        // Close hint
        context.method_25303(field_22793, "§7[ESC] Close", 22, field_22790 - 15, TEXT_DIM);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}
