// Stands in for a library internal merged into the app (androidx.core FontsContractCompat.FontInfo); reached by no job.
package typeface;

public class FontEntry {
    public int weight;
    public boolean italic;
}
