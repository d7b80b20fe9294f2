// Stands in for a library internal merged into the app (Firestore UserData.ParseContext, R8-merged); reached by no job.
package com.bumptech.glide.manager;

import model.FieldPath;
import utils.ParseAccumulator;

public class t_2 {
    public FieldPath A;
    public boolean B;
    public ParseAccumulator C;

    public t_2(ParseAccumulator accumulator, FieldPath path) {
    }

    public t_2(ParseAccumulator accumulator, FieldPath path, boolean inArray, int kind) {
    }

    public RuntimeException n0(String message) {
        return null;
    }

    public boolean q0() {
        return false;
    }
}
