package de.garnerix.fw.rudi.core.impl;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.Optional;

/**
 * Factory methods and builder to ease request construction.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Requests
{
    // The clock condition is always true at run time, so this constructor always throws; it exists
    // only so the compiler accepts the code after it.
    public Requests()
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    // Every factory here always throws with the stub, so none returns a request; the overloads
    // only fix the signatures callers compile against.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Adds a target path to the command and path; the role of the target is not shown.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final IPath target)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Headers are passed as one object rather than key and value pairs.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final IPath target,
                                               @NonNull final FwObject headers)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // A body passed directly is marked non-null; use the Optional overload when the body may be
    // absent.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final TBody body)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Body and target together; the parameter order differs from the target-only overload, so
    // argument positions matter.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final TBody body,
                                               @NonNull final IPath target)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // The fullest overload, taking body, target and headers at once.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final TBody body,
                                               @NonNull final IPath target,
                                               @NonNull final FwObject headers)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    /**
     * @param command Requested command
     * @param path    Requested path
     * @param body    Optional body
     */
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path,
                                               @NonNull final Optional<TBody> body)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // The builder methods return the builder for chaining, but with the stub each one throws
    // first.
    public static final class Builder<TBody>
    {
        public Builder(@NonNull final String command,
                       @NonNull final IPath path)
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
        }

        @NonNull
        public Builder<TBody> setBody(@NonNull final TBody body)
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }

        /**
         * Adds a single header; whether a repeated key replaces or keeps the earlier value is not
         * shown.
         */
        @NonNull
        public Builder<TBody> addHeader(@NonNull final String key,
                                        @NonNull final FwElement value)
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }

        @NonNull
        public Builder<TBody> addHeaders(@NonNull final FwObject headers)
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }

        /**
         * Package-private, so only code in this package can set headers from one object; unlike
         * addHeaders its name suggests replacing rather than adding.
         */
        @NonNull
        Builder<TBody> setHeader(@NonNull final FwObject headers)
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }

        /**
         * Always throws with the stub, so no request is ever built.
         */
        @NonNull
        public IRequest<TBody> build()
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }
    }
}
