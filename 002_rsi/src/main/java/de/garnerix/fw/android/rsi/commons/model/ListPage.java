package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * List page data type transported via rsi.
 * <p>
 * Wraps data and page infos.
 * </p>
 */
public class ListPage
{
    /**
     * Creates new list page from data.
     *
     * @param data data of list page
     */
    public ListPage(@NonNull final List<Bundle> data) {
        // The data-only constructor always throws, so no default PageInfo is built.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Creates new list page.
     *
     * @param data data of list page
     * @param pageInfo page info
     */
    public ListPage(@NonNull final List<Bundle> data, @NonNull final PageInfo pageInfo) {
        // Always throws a RuntimeException for any data and pageInfo.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Creates new list page.
     *
     * @param data data of list page
     * @param total total
     * @param totalPages total pages
     * @param offset offset (nullable)
     * @param offsetId offset id (nullable)
     * @param previous previous request hint (nullable)
     * @param next next request hint (nullable)
     */
    public ListPage(@NonNull final List<Bundle> data, final int total, final int totalPages, @Nullable final Integer offset, @Nullable final UUID offsetId, @Nullable final RequestHint previous, @Nullable final RequestHint next) {
        // The scalar-argument form mirrors the PageInfo constructor's parameters, and it always
        // throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * createFromOptionals helper
     *
     * @param data data
     * @param total total
     * @param totalPages total pages
     * @param offset offset
     * @param offsetId offsetId
     * @param previous previous
     * @param next next
     * @return created instance
     */
    @NonNull
    public static ListPage createFromOptionals(@NonNull final List<Bundle> data,
                                               final int total,
                                               final int totalPages,
                                               @NonNull final Optional<Integer> offset,
                                               @NonNull final Optional<UUID> offsetId,
                                               @NonNull final Optional<RequestHint> previous,
                                               @NonNull final Optional<RequestHint> next) {

        // Always throws, so empty Optionals are never turned into nulls for the constructor.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public List<Bundle> getData() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public PageInfo getPageInfo() {
        // Always throws a RuntimeException.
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
        // Always throws, so ListPage instances cannot be compared.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        // Always throws, so ListPage instances cannot be hashed.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
