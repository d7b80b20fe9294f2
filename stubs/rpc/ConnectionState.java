// Stands in for a library internal merged into the app (grpc ConnectivityState); reached by no job.
package rpc;

public enum ConnectionState {
    CONNECTING, TRANSIENT_FAILURE, IDLE
}
