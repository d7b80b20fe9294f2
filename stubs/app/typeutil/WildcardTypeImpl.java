// Stands in for a library internal merged into the app (Gson $Gson$Types.WildcardTypeImpl); reached by no job.
package app.typeutil;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
    }

    @Override
    public Type[] getUpperBounds() {
        return null;
    }

    @Override
    public Type[] getLowerBounds() {
        return null;
    }
}
