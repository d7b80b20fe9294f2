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

    /**
     * The entry animation of a reminder row (AlarmAdapter): rows show without it.
     */
    public static void c(android.view.View view, int position) {
    }
}
