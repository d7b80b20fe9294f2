// Stands in for a library internal merged into the app (gms measurement flags); reached by no job.
package com.google.android.gms.internal.measurement;

public class Q4_2 {
}
