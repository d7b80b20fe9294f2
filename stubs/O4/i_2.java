// Stands in for Firebase Remote Config's component (not served), under the name R8 gave it; no logic.
package O4;

public final class i_2 {
    public b_2 c() {
        return new b_2();
    }
}
