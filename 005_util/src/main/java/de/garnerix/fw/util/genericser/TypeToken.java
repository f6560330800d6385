package de.garnerix.fw.util.genericser;

import java.lang.reflect.Type;

/**
 * Carries a full generic Type, such as List<String>, which a Class object alone cannot express.
 * All constructors and methods throw RuntimeException.
 */
public class TypeToken<T> {
    /**
     * Final and initialised to null, so in this class rawType is always null.
     */
    public final Class<? super T> rawType = null;

    /**
     * Protected, so it is only reachable from subclasses.
     */
    protected TypeToken() {
        throw new RuntimeException("Stub lib does not contain implementation!");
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
     * map keys.
     */
    @Override
    public final int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public final boolean equals(Object obj) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public final String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
