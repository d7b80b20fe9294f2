// Stands in for RemoteConfigCallback under the name R8 gave it (the activation listener of MainActivityTask2 kind 0); no logic.
package B2;

public final class l_2 {
    public l_2(Object activity, int type, Object remoteConfig) {
    }
}
