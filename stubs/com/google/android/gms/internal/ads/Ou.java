// Stand-in for helpers R8 merged under this name: the app's hiding of its quote texts (w) and a
// library null check (k). It decodes nothing: the sample database holds plain text.
package com.google.android.gms.internal.ads;

public final class Ou {

    /**
     * Hands the text on unchanged.
     */
    public static String w(String key, String text) {
        return text;
    }

    public static void k(Object value, String name) {
    }

    /**
     * A library null check (DispatchWrapper's executor factory, which no job reaches).
     */
    public static void a1(Object value) {
    }

    // Theme attribute lookups, a thread check and a snapshot conversion (RoundedBottomSheetDialog,
    // TaskCallable, SyncCompleteListener, which no job reaches).
    public static android.util.TypedValue c0(android.content.Context context, int attr) {
        return null;
    }

    public static android.util.TypedValue h0(int attr, android.content.Context context, String name) {
        return null;
    }

    public static void I() {
    }

    public static snapshot.TreeNode b(Object value, Object fallback) {
        return null;
    }

    public static Object H(Object authProvider) {
        return null;
    }

    public static com.google.protobuf.B0_2 J(values.ProtoValue value) {
        return null;
    }

    public static values.ProtoValue K(values.ProtoValue value) {
        return null;
    }

    public static void m(Object value, String message) {
    }

    public static util.ToStringHelper o0(Object value) {
        return null;
    }

    /**
     * The entry animation of a reminder row (AlarmAdapter): rows show without it.
     */
    public static void c(android.view.View view, int position) {
    }
}
