// Stands in for a library internal merged into the app (grpc ConnectivityStateInfo); reached by no job.
package rpc;

public class StateUpdate {
    public ConnectionState state;
}
