// Stands in for a library internal merged into the app (Firestore Blob); reached by no job.
package firestoremodel;

public class BytesBlob {
    public BytesBlob(com.google.protobuf.m_2 bytes) {
    }
}
