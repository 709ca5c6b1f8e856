/*
 * Keeps the key-bound macros and fires them from a per-tick key poll. The macro list is the same
 * list object as the config's macros field, so addMacro and removeMacro change the config directly
 * and save() writes it out through the config manager. The constructor sets the static instance,
 * loads the list and registers an end-of-client-tick handler. That handler reads each bound key
 * through GLFW and sends a macro only on a released-to-pressed change, as a command when the text
 * starts with "/" and as chat otherwise.
 */
package su.belladex.client.macros;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;

public class MacroManager {
    private static MacroManager instance;
    private List<Macro> macros = new ArrayList<>();
    /**
     * Keyed by key code, not by macro, so when two macros share a key the first in list order
     * stores true before the second reads it, and only the first fires on that press.
     */
    private final Map<Integer, Boolean> prevKeyState = new HashMap<>();

    public MacroManager() {
        instance = this;
        loadMacros();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            // Don't process macros when chat / screen is open
            if (client.field_1755 != null) return;

            long window = client.method_22683().method_4490();
            for (Macro macro : macros) {
                int key = macro.getKeyCode();
                // A key code of -1 means unbound, and skipping it keeps -1 out of both glfwGetKey
                // and prevKeyState.
                if (key == -1) continue;
                boolean pressed = GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
                boolean wasPrev = prevKeyState.getOrDefault(key, false);
                // Fires once per press: holding a key over three ticks gives (pressed, wasPrev) of
                // (true, false), then (true, true) twice, so only the first tick sends.
                if (pressed && !wasPrev) {
                    sendMacro(client, macro.getMessage());
                }
                prevKeyState.put(key, pressed);
            }
        });
    }

    public void loadMacros() {
        // The list is taken by reference; a null list is replaced with an empty one and written
        // back, so later adds land in the config that save() persists.
        macros = BelladexClient.getInstance().getConfigManager().getConfig().macros;
        if (macros == null) {
            macros = new ArrayList<>();
            BelladexClient.getInstance().getConfigManager().getConfig().macros = macros;
        }
    }

    private void sendMacro(class_310 client, String message) {
        if (message == null || message.isEmpty()) return;
        // The leading slash is stripped before sending as a command, so "/home" is sent as "home".
        if (message.startsWith("/")) {
            client.field_1724.field_3944.method_45730(message.substring(1));
        } else {
            client.field_1724.field_3944.method_45729(message);
        }
    }

    public void addMacro(Macro macro) {
        macros.add(macro);
        save();
    }

    /**
     * An out-of-range index is ignored and nothing is saved.
     */
    public void removeMacro(int index) {
        if (index >= 0 && index < macros.size()) {
            macros.remove(index);
            save();
        }
    }

    public List<Macro> getMacros() { return macros; }

    public void save() {
        BelladexClient.getInstance().getConfigManager().save();
    }

    public static MacroManager getInstance() { return instance; }
}
