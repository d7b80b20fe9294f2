// Stands in for a library internal merged into the app (androidx.core TypefaceCompatBaseImpl.StyleExtractor); reached by no job.
package typeface;

public interface FontStyleReader {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
