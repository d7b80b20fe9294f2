// Stands in for a library internal merged into the app (grpc EquivalentAddressGroup); reached by no job.
package rpc;

import java.util.List;

public class AddressKey {
    public List addresses;

    /**
     * Stores nothing, so addresses stays null, unlike grpc, which keeps the list.
     */
    public AddressKey(List addresses, KeyType type) {
    }
}
