// Stands in for a library internal merged into the app (grpc LoadBalancer.SubchannelStateListener); reached by no job.
package rpc;

public interface ConnectionStateListener {
    void onStateChange(StateUpdate update);
}
