// Stands in for a library internal merged into the app (gms measurement consent type); reached by no job.
package S2;

public enum n0_2 {
    ANALYTICS_STORAGE
}
