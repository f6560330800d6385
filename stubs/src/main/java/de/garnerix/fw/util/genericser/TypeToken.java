package de.garnerix.fw.util.genericser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a full generic Type, such as List<String>, which a Class object alone cannot express.
 * The type is captured by an anonymous subclass, {@code new TypeToken<List<String>>() {}}; the
 * other constructors and the generic parameter methods throw RuntimeException.
 */
public class TypeToken<T> {
    /**
     * The class of the type, without its generic parameters.
     */
    public final Class<? super T> rawType;

    private final Type type;

    /**
     * Protected, so it is only reachable from subclasses, whose type argument is the captured type.
     */
    @SuppressWarnings("unchecked")
    protected TypeToken() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.rawType = (Class<? super T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    public TypeToken(Type type) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Builds a parameterised type from a raw type plus its arguments, e.g. List with String.
     */
    public TypeToken(Type type, Type... genericParameters) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public boolean isParameterized() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int getGenericParamsCount() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Index is expected in 0 .. getGenericParamsCount()-1.
     */
    public Type getGenericParam(int index) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * hashCode, equals and toString are final, so subclasses cannot change how tokens compare as
     * map keys; tokens of the same type are equal.
     */
    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken && type.equals(((TypeToken<?>) obj).type);
    }

    @Override
    public final String toString() {
        return type.getTypeName();
    }
}
