// Stands in for a library internal merged into the app (Firebase Storage StreamDownloadTask); reached by no job.
package com.google.firebase.storage;

public class v_2 {
    public retry.BackoffSender m;
    public network.NetworkRequest t;
    public Ref l;
    public long q;
    public int o;
    public Exception n;
    public int h;
    public String u;

    public static class Ref {
        public android.net.Uri z;
        public Storage A;
    }

    public static class Storage {
        public core.AppInstance a;
    }
}
