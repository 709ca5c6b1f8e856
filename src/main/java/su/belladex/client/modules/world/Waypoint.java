package su.belladex.client.modules.world;

/**
 * A named position, shown only in the dimension and on the server where it was made.
 */
public class Waypoint {
    public final String name;
    public final double x, y, z;
    public final String dimension;
    public final String server;

    public Waypoint(String name, double x, double y, double z, String dimension, String server) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.server = server;
    }
}
