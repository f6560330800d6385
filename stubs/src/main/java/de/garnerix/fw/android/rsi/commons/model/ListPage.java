package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * List page data type transported via rsi.
 * <p>
 * Wraps data and page infos.
 * </p>
 */
public class ListPage
{
    private final List<Bundle> data;
    private final PageInfo pageInfo;

    /**
     * Creates new list page from data, as the one page of all the data.
     *
     * @param data data of list page
     */
    public ListPage(@NonNull final List<Bundle> data) {
        this(data, new PageInfo(data.size(), 1, null, null, null, null));
    }

    /**
     * Creates new list page.
     *
     * @param data data of list page
     * @param pageInfo page info
     */
    public ListPage(@NonNull final List<Bundle> data, @NonNull final PageInfo pageInfo) {
        this.data = data;
        this.pageInfo = pageInfo;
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
        this(data, new PageInfo(total, totalPages, offset, offsetId, previous, next));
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
        return new ListPage(data, PageInfo.createFromOptionals(total, totalPages, offset, offsetId, previous, next));
    }

    @NonNull
    public List<Bundle> getData() {
        return data;
    }

    @NonNull
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public int getTotal() {
        return pageInfo.getTotal();
    }

    public int getTotalPages() {
        return pageInfo.getTotalPages();
    }

    @NonNull
    public Optional<Integer> getOffset() {
        return pageInfo.getOffset();
    }

    @NonNull
    public Optional<UUID> getOffsetId() {
        return pageInfo.getOffsetId();
    }

    @NonNull
    public Optional<RequestHint> getPrevious() {
        return pageInfo.getPrevious();
    }

    @NonNull
    public Optional<RequestHint> getNext() {
        return pageInfo.getNext();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListPage)) {
            return false;
        }
        final ListPage other = (ListPage) o;
        return pageInfo.equals(other.pageInfo) && data.size() == other.data.size()
                && IntStream.range(0, data.size()).allMatch(i -> BundleUtil.equals(data.get(i), other.data.get(i)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageInfo, data.size());
    }

    @Override
    public String toString() {
        return "ListPage{data=" + data.stream().map(BundleUtil::toString).collect(Collectors.toList()) + ", pageInfo=" + pageInfo + "}";
    }
}
