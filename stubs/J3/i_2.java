// Stands in for FirebaseApp under the name R8 gave it (firebase-common): the remote-config lookup of MainActivityTask2 kind 0; no logic.
package J3;

public final class i_2 {
    public static i_2 d() {
        return new i_2();
    }

    public Object c(Class<?> type) {
        return new O4.i_2();
    }
}
