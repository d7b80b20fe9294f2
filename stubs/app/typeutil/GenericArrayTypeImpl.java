// Stands in for a library internal merged into the app (Gson $Gson$Types.GenericArrayTypeImpl); reached by no job.
package app.typeutil;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public GenericArrayTypeImpl(Type componentType) {
    }

    @Override
    public Type getGenericComponentType() {
        return null;
    }
}
