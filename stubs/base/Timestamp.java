// Stands in for a library internal merged into the app (com.google.firebase.Timestamp); reached by no job.
package base;

import java.util.Date;

public class Timestamp {
    public long seconds;
    public int nanoseconds;

    /**
     * Fields stay zero here; Firebase's Timestamp takes them from the date.
     */
    public Timestamp(Date date) {
    }
}
