// Stands in for a library internal merged into the app (gms measurement consent codes); reached by no job.
package measurement;

public class ConsentCodes {
    public static ConsentState fromCode(char code) {
        return null;
    }
}
