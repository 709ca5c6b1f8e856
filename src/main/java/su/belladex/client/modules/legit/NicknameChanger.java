/*
 * Replaces the player's name in text with a custom nickname. '&' colour and format codes in the
 * nickname become '§' codes. Depending on showRank, a bracketed or angle-bracketed prefix before
 * the name is either removed along with it or left in place.
 */
package su.belladex.client.modules.legit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.StringSetting;

public class NicknameChanger extends AbstractModule {
    public final StringSetting nickname = new StringSetting("Nickname", "");
    public final BooleanSetting showRank = new BooleanSetting("Show Rank", true);

    /**
     * Set by the constructor, so getInstance returns null before construction and the latest
     * instance after it.
     */
    private static NicknameChanger INSTANCE;

    public NicknameChanger() {
        super("NicknameChanger", "Меняет твой ник визуально", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(nickname);
        addSetting(showRank);
    }

    public static NicknameChanger getInstance() {
        return INSTANCE;
    }

    public String getNickname() {
        return nickname.getValue();
    }

    public void setNickname(String nick) {
        nickname.setValue(nick);
    }

    public static String formatCodes(String text) {
        if (text == null)
            return "";
        // Case-insensitive, so "&aBob" and "&ABob" both become "§aBob", and "&K" becomes "§K". An
        // '&' followed by any other character is left as is.
        return text.replaceAll("(?i)&([0-9a-fk-or])", "§$1");
    }

    public String getFormattedNickname() {
        return formatCodes(nickname.getValue());
    }

    public String replaceInText(String text, String originalName) {
        if (!isEnabled() || originalName == null || originalName.isEmpty())
            return text;
        if (text == null || text.isEmpty())
            return text;

        String custom = getFormattedNickname();
        if (custom.isEmpty())
            return text;

        if (!showRank.getValue()) {
            // No Rank Mode: Remove bracket content before the name if it looks like a rank
            // Matches: [RANK] Name or <Group> Name or just Name
            String regex = "(?i)(?:\\[[^\\]]+\\]\\s*|<[^>]+>\\s*)?\\b" + Pattern.quote(originalName)
                    + "\\b";
            // Example: with originalName "Steve", "[VIP] Steve: hi" becomes "Nick: hi". The word
            // boundaries leave "Steven" untouched, and quoteReplacement keeps '$' or '\' in the
            // nickname literal.
            return text.replaceAll(regex, Matcher.quoteReplacement(custom));
        } else {
            // Show Rank Mode: Keep rank, just replace name
            return text.replace(originalName, custom);
        }
    }

    public class_2561 getDisplayName(String originalName) {
        // Returns null when the module is off or the raw nickname is null or empty.
        if (!isEnabled() || nickname.getValue() == null || nickname.getValue().isEmpty())
            return null;
        return class_2561.method_43470(getFormattedNickname());
    }
}
