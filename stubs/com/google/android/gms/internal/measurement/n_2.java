// Stands in for a library internal merged into the app (gms measurement value); reached by no job.
package com.google.android.gms.internal.measurement;

public class n_2 {
}
