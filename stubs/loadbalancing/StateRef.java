// Stands in for a library internal merged into the app (grpc RoundRobinLoadBalancer.Ref); reached by no job.
package loadbalancing;

public class StateRef {
    public Object value;
}
