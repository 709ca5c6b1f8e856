/*
 * Masks the argument of login and register chat commands. censorIfNeeded returns the command word
 * followed by " ****" when the module and its blur setting are on.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;

public class StreamerMode extends AbstractModule {

    public final BooleanSetting blurPassword = new BooleanSetting("Blur Password", true);
    public final BooleanSetting hideIp = new BooleanSetting("Hide Server IP", true);

    private static StreamerMode INSTANCE;

    public StreamerMode() {
        super("StreamerMode", "Hides password from login commands while streaming", ModuleCategory.TWEAKS, false);
        INSTANCE = this;
        addSetting(blurPassword);
        addSetting(hideIp);
    }

    public static StreamerMode getInstance() {
        return INSTANCE;
    }

    public String censorIfNeeded(String message) {
        // Both the module and blurPassword must be on; otherwise the message is returned
        // unchanged.
        if (isEnabled() && blurPassword.getValue()) {
            String lower = message.toLowerCase();
            // The prefix test runs on the lowercased text, so "/LOGIN x" matches. A bare "/login"
            // without a trailing space does not match.
            if (lower.startsWith("/login ") || lower.startsWith("/l ") || lower.startsWith("/reg ") || lower.startsWith("/register ")) {
                // Each accepted prefix ends in a space, so the index is found whenever this line
                // runs.
                int spaceIdx = message.indexOf(' ');
                if (spaceIdx != -1) {
                    String command = message.substring(0, spaceIdx);
                    // The command keeps its original case and everything after it is dropped. For
                    // example, "/L pass123" becomes "/L ****", and "/register a b" becomes
                    // "/register ****".
                    return command + " ****";
                }
            }
        }
        return message;
    }
}
