package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Optional;
import java.util.UUID;

/**
 * PageInfo for a list page.
 */
public class PageInfo {

    /**
     * Creates new PageInfo
     *
     * @param total total
     * @param totalPages total pages
     * @param offset offset (nullable)
     * @param offsetId offset id (nullable)
     * @param previous previous request hint (nullable)
     * @param next next request hint (nullable)
     */
    public PageInfo(final int total, final int totalPages, @Nullable final Integer offset, @Nullable final UUID offsetId, @Nullable final RequestHint previous, @Nullable final RequestHint next) {
        // Only offset, offsetId, previous and next may be null; total and totalPages are primitive
        // ints, yet the constructor always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Creates new PageInfo from Optional parameters.
     *
     * @param total total
     * @param totalPages total pages
     * @param offset offset
     * @param offsetId offset id
     * @param previous previous request hint
     * @param next next request hint
     *
     * @return PageInfo instance
     */
    @NonNull
    public static PageInfo createFromOptionals(final int total,
                                               final int totalPages,
                                               @NonNull final Optional<Integer> offset,
                                               @NonNull final Optional<UUID> offsetId,
                                               @NonNull final Optional<RequestHint> previous,
                                               @NonNull final Optional<RequestHint> next) {

        // Always throws, so no conversion between Optional and nullable fields takes place.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int getTotal() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int getTotalPages() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<Integer> getOffset() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<UUID> getOffsetId() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<RequestHint> getPrevious() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<RequestHint> getNext() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so PageInfo values cannot be compared.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
