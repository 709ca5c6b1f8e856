/*
 * Holds one saved account's username; AltManager builds these from the config's saved names.
 */
package su.belladex.client.alts;

public class Alt {
    private final String name;

    public Alt(String name) {
        this.name  = name;
    }

    public String getName() { return name; }
}
