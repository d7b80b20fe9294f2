// Stands in for a library internal merged into the app (Firestore UserData.Source); reached by no job.
package firestoremodel;

public enum DataSource {
    Argument, ArrayArgument, MergeSet, Update
}
