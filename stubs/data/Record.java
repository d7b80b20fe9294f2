// Stands in for a library internal merged into the app (a record written by firebase-encoders-json); reached by no job.
package data;

public class Record {
}
