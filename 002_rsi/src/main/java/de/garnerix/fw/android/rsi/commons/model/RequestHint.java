package de.garnerix.fw.android.rsi.commons.model;

/**
 * RequestHint for next / previous page in list pages.
 */
public class RequestHint {
    /**
     * Creates new RequestHint
     *
     * @param offset offset
     * @param limit limit
     */
    public RequestHint(final int offset, final int limit) {
        // Always throws; offset and limit are not range-checked before that.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int getOffset() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int getLimit() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so RequestHint values cannot be compared.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
