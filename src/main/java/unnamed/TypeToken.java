/*
 * Captures a full generic Java type, using Gson's internal helpers to canonicalize it, and keeps
 * the raw class and a hash computed once. Equality compares the captured types, not the token
 * objects.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int cachedHash;

    /**
     * Used through an anonymous subclass: new TypeToken<List<String>>(){} reads List<String> from
     * the generic superclass, which gives a rawType of List.
     */
    protected TypeToken() {
        this.type = getSuperclassTypeArgument(this.getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHash = type.hashCode();
    }

    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    static Type getSuperclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that names no type argument has a plain Class as its superclass, so there
            // is no type to capture.
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Takes the first type argument; canonicalize turns it into Gson's own Type
            // implementations, so equals and hashCode behave consistently.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    public static TypeToken<?> of(Type type) {
        return new TypeToken(type);
    }

    public static <T> TypeToken<T> fromClass(Class<T> clazz) {
        return new TypeToken(clazz);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
