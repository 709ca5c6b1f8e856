package su.belladex.client.modules.world;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the waypoints of this session in creation order. Nothing is saved to disk.
 */
public class WaypointManager {
    private static WaypointManager instance;
    private final List<Waypoint> waypoints = new CopyOnWriteArrayList<>();

    private WaypointManager() {}

    public static WaypointManager getInstance() {
        if (instance == null) {
            instance = new WaypointManager();
        }
        return instance;
    }

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }
}
