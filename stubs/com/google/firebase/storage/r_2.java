// Stand-in for Firebase Storage's StorageTask internals under their R8 name (TaskRunnable case 10); no job reaches it.
package com.google.firebase.storage;

public class r_2 {

    public final Object a = new Object();
}
