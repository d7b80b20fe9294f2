// Stands in for a library internal merged into the app (material AnimationUtils.lerp); reached by no job.
package Z2;

public final class a_2 {
    public static float a(float start, float end, float fraction) {
        return 0f;
    }
}
