// Stands in for a library internal merged into the app (grpc RoundRobinLoadBalancer); reached by no job.
package loadbalancing;

import rpc.Connection;

import java.util.HashMap;

public class RotatingBalancer {
    public HashMap connections;
    public Helper helper;

    public static StateRef stateRefOf(Connection connection) {
        return null;
    }

    public void updateState() {
    }

    public static class Helper {
        public void refreshResolution() {
        }
    }
}
