// Stands in for Remote Config's fetch handler (not served), under the name R8 gave it; no logic.
package P4;

public final class h_2 {
    public static int[] j = {};
}
