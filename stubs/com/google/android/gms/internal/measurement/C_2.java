// Stands in for a library internal merged into the app (gms measurement scope function); reached by no job.
package com.google.android.gms.internal.measurement;

public interface C_2 {
    work.progress.Scope j(n_2 operand);
}
