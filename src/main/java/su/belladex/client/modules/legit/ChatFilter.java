package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

/**
 * Fixes chat text typed with the English layout while Russian was meant ("ghbdtn" becomes
 * "привет"). A word is taken as mistyped when it has at least three letters, no Cyrillic and
 * hardly any English vowels; commands and text that already holds Cyrillic stay as typed.
 */
public class ChatFilter extends AbstractModule {

    private static final String LATIN    = "qwertyuiop[]asdfghjkl;'zxcvbnm,.`";
    private static final String CYRILLIC = "йцукенгшщзхъфывапролджэячсмитьбюё";

    private static ChatFilter INSTANCE;

    public ChatFilter() {
        super("ChatFilter", "Fixes messages typed in the wrong keyboard layout", ModuleCategory.TWEAKS, false);
        INSTANCE = this;
    }

    public static ChatFilter getInstance() {
        return INSTANCE;
    }

    public String fixLayoutIfNeeded(String text) {
        if (!isEnabled() || text == null || text.startsWith("/") || text.matches("(?s).*\\p{IsCyrillic}.*")) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (String word : text.split("(?<= )|(?= )")) {
            out.append(isMistyped(word) ? convert(word) : word);
        }
        return out.toString();
    }

    private static boolean isMistyped(String word) {
        int letters = 0, vowels = 0;
        for (char c : word.toLowerCase().toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                letters++;
                if ("aeiouy".indexOf(c) >= 0) vowels++;
            }
        }
        return letters >= 3 && vowels * 5 < letters;
    }

    private static String convert(String word) {
        // A trailing comma or full stop is kept as punctuation.
        int end = word.length();
        while (end > 0 && ",.".indexOf(word.charAt(end - 1)) >= 0) end--;
        StringBuilder sb = new StringBuilder(word.length());
        for (int i = 0; i < end; i++) {
            char c = word.charAt(i);
            int idx = LATIN.indexOf(Character.toLowerCase(c));
            if (idx < 0) sb.append(c);
            else sb.append(Character.isUpperCase(c) ? Character.toUpperCase(CYRILLIC.charAt(idx)) : CYRILLIC.charAt(idx));
        }
        return sb.append(word, end, word.length()).toString();
    }
}
