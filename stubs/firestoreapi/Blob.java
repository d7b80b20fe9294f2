// Stands in for a library internal merged into the app (Firestore Blob); reached by no job.
package firestoreapi;

import com.google.protobuf.ByteString;

public class Blob {
    public ByteString bytes;
}
