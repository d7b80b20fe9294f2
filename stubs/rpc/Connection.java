// Stands in for a library internal merged into the app (grpc LoadBalancer.Subchannel); reached by no job.
package rpc;

public class Connection {
    /**
     * Gives null and requestConnection does nothing, unlike a grpc subchannel.
     */
    public AddressKey getAddressKey() {
        return null;
    }

    public void requestConnection() {
    }
}
