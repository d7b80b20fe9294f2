// Stands in for a library internal merged into the app (Gson $Gson$Types.ParameterizedTypeImpl); reached by no job.
package app.typeutil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
    }

    @Override
    public Type[] getActualTypeArguments() {
        return null;
    }

    @Override
    public Type getRawType() {
        return null;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
