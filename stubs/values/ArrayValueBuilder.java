// Stands in for a library internal merged into the app (Firestore proto ArrayValue.Builder); reached by no job.
package values;

import com.google.protobuf.D_2;

public class ArrayValueBuilder extends D_2 {
}
