// Stands in for FirebaseRemoteConfigSettings.Builder (not served), under the name R8 gave it; no logic.
package androidx.emoji2.text;

public final class A_2 {
    public long a;
    public long b;
}
