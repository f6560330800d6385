package de.garnerix.fw.android.rsi.commons.model;

import java.util.Objects;

/**
 * RequestHint for next / previous page in list pages.
 */
public class RequestHint {
    private final int offset;
    private final int limit;

    /**
     * Creates new RequestHint
     *
     * @param offset offset
     * @param limit limit
     */
    public RequestHint(final int offset, final int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHint && offset == ((RequestHint) o).offset && limit == ((RequestHint) o).limit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(offset, limit);
    }

    @Override
    public String toString() {
        return "RequestHint{offset=" + offset + ", limit=" + limit + "}";
    }
}
