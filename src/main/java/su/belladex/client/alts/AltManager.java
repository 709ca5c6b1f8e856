package su.belladex.client.alts;

import java.util.ArrayList;
import java.util.List;

import su.belladex.client.BelladexClient;

/**
 * AltManager — manages saved offline-mode (cracked) accounts.
 * Persists via ConfigManager.
 */
public class AltManager {

    /**
     * Built when the class is first used, and load reads the config then, so BelladexClient must
     * be initialized first.
     */
    private static final AltManager INSTANCE = new AltManager();

    private final List<Alt> alts = new ArrayList<>();

    private AltManager() {
        load();
    }

    public static AltManager getInstance() { return INSTANCE; }

    // ===== Load / Save =====

    public void load() {
        alts.clear();
        List<String> saved = BelladexClient.getInstance()
                .getConfigManager().getConfig().savedAlts;
        // A missing list leaves no accounts.
        if (saved == null) return;
        for (String name : saved) {
            alts.add(new Alt(name));
        }
    }

    /**
     * Rewrites the whole name list in current order and writes the config at once.
     */
    public void save() {
        List<String> names = new ArrayList<>();
        for (Alt a : alts) names.add(a.getName());
        BelladexClient.getInstance().getConfigManager().getConfig().savedAlts = names;
        BelladexClient.getInstance().getConfigManager().save();
    }

    // ===== Accounts =====

    public List<Alt> getAlts() { return alts; }

    public void addAlt(String name) {
        // Names match ignoring case, so "Steve" and "steve" are one entry; a duplicate changes
        // nothing and is not saved.
        for (Alt a : alts) if (a.getName().equalsIgnoreCase(name)) return;
        alts.add(new Alt(name));
        save();
    }

    public void removeAlt(Alt alt) {
        alts.remove(alt);
        save();
    }
}
