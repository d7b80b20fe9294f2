// Stands in for Remote Config's set-settings Callable (not served), under the name R8 gave it; no logic.
package S0;

public final class d_2 {
    public d_2(Object remoteConfig, int kind, Object settings) {
    }
}
