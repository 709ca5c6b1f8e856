package su.belladex.client.modules.legit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.KeybindSetting;

public class ToggleSneak extends AbstractModule {

    public final KeybindSetting key = new KeybindSetting("Sneak Key", GLFW.GLFW_KEY_LEFT_SHIFT);
    private boolean sneaking = false;
    private boolean wasPressed = false;

    public ToggleSneak() {
        super("ToggleSneak", "Toggles sneak mode on a key press", ModuleCategory.TWEAKS, false);
        addSetting(key);

        // Registered once per construction and runs every tick. isEnabled is the only gate.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled() || client.field_1724 == null) {
                // Clears the toggle so that re-enabling starts unsneaked, and lets go of the sneak
                // key it held. wasPressed keeps its last value.
                if (sneaking) client.field_1690.field_1832.method_23481(false);
                sneaking = false;
                return;
            }

            // A key code of -1 counts as never pressed.
            boolean isPressed = key.getKey() != -1 &&
                    GLFW.glfwGetKey(client.method_22683().method_4490(), key.getKey()) == GLFW.GLFW_PRESS;

            // Detect single click toggle
            if (isPressed && !wasPressed) {
                // Flips only on the press edge, so holding the key toggles once.
                sneaking = !sneaking;
            }
            wasPressed = isPressed;

            // Force sneak state on the keybinding directly
            client.field_1690.field_1832.method_23481(sneaking);
        });
    }
}
