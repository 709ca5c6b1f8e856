package su.belladex.client.macros;

/**
 * A chat message or command (leading "/") sent when its GLFW key is pressed. keyCode -1 means
 * unbound. Stored by Gson in settings.json; the no-arg constructor gives keys missing from the
 * file safe values.
 */
public class Macro {
    private String name = "";
    private int keyCode = -1;
    private String message = "";

    private Macro() {}

    public Macro(String name, int keyCode, String message) {
        this.name = name;
        this.keyCode = keyCode;
        this.message = message;
    }

    public String getName() { return name; }
    public int getKeyCode() { return keyCode; }
    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }
    public String getMessage() { return message; }
}
