package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * PageInfo for a list page.
 */
public class PageInfo {
    private final int total;
    private final int totalPages;
    private final Integer offset;
    private final UUID offsetId;
    private final RequestHint previous;
    private final RequestHint next;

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
        this.total = total;
        this.totalPages = totalPages;
        this.offset = offset;
        this.offsetId = offsetId;
        this.previous = previous;
        this.next = next;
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
        return new PageInfo(total, totalPages, offset.orElse(null), offsetId.orElse(null), previous.orElse(null), next.orElse(null));
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @NonNull
    public Optional<Integer> getOffset() {
        return Optional.ofNullable(offset);
    }

    @NonNull
    public Optional<UUID> getOffsetId() {
        return Optional.ofNullable(offsetId);
    }

    @NonNull
    public Optional<RequestHint> getPrevious() {
        return Optional.ofNullable(previous);
    }

    @NonNull
    public Optional<RequestHint> getNext() {
        return Optional.ofNullable(next);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageInfo)) {
            return false;
        }
        final PageInfo other = (PageInfo) o;
        return total == other.total && totalPages == other.totalPages && Objects.equals(offset, other.offset)
                && Objects.equals(offsetId, other.offsetId) && Objects.equals(previous, other.previous)
                && Objects.equals(next, other.next);
    }

    @Override
    public int hashCode() {
        return Objects.hash(total, totalPages, offset, offsetId, previous, next);
    }

    @Override
    public String toString() {
        return "PageInfo{total=" + total + ", totalPages=" + totalPages + ", offset=" + offset + ", offsetId=" + offsetId
                + ", previous=" + previous + ", next=" + next + "}";
    }
}
