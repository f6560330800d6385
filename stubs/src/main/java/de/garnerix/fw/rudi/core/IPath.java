package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Iterator;

/**
 * Paths are ordered and iterable over their own name elements, each element itself an IPath.
 */
@SuppressWarnings("unused")
public interface IPath extends Comparable<IPath>, Iterable<IPath>
{
    boolean isAbsolute();

    boolean isEmpty();

    boolean isNormalized();

    boolean startsWith(@NonNull IPath other);

    boolean startsWith(@NonNull String other);

    boolean endsWith(@NonNull IPath other);

    boolean endsWith(@NonNull String other);

    int getNameCount();

    /**
     * May return null, so callers must check before using the leaf, parent, root or an indexed
     * name.
     */
    @Nullable
    IPath getLeafName();

    @Nullable
    IPath getName(int index);

    /**
     * Unlike the single-name lookups, subpath is declared never to return null.
     */
    @NonNull
    IPath subpath(int startIndex, int endIndex);

    @Nullable
    IPath getRoot();

    @Nullable
    IPath getParent();

    @NonNull
    IPath relativize(@NonNull String other);

    @NonNull
    IPath relativize(@NonNull IPath other);

    @NonNull
    IPath normalize();

    @NonNull
    IPath resolveSibling(@NonNull String other);

    @NonNull
    IPath resolveSibling(@NonNull IPath other);

    @NonNull
    IPath resolve(@NonNull IPath other);

    @NonNull
    IPath resolve(@NonNull String other);

    /**
     * Resolves against the root rather than against this path, as the plain resolve methods do.
     */
    @NonNull
    IPath resolveAgainstRoot(@NonNull IPath other);

    @NonNull
    IPath resolveAgainstRoot(@NonNull String other);

    @Override
    int compareTo(@NonNull IPath other);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    @Override
    Iterator<IPath> iterator();

    @Override
    String toString();
}
