// Stands in for a library internal merged into the app (gms measurement DMA consent settings); reached by no job.
package S2;

public class m_2 {
    public Integer a;
    public String b;

    public static m_2 b(String stored) {
        return null;
    }
}
