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

    // The factories build the request with a Builder; the overloads that take a target path
    // still throw with the stub.
    @NonNull
    public static <TBody> IRequest<TBody> from(@NonNull final String command,
                                               @NonNull final IPath path)
    {
        return new Builder<TBody>(command, path).build();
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
        return new Builder<TBody>(command, path).setBody(body).build();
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
        final Builder<TBody> builder = new Builder<>(command, path);
        body.ifPresent(builder::setBody);
        return builder.build();
    }

    // The builder methods return the builder for chaining.
    public static final class Builder<TBody>
    {
        private final String command;
        private final IPath path;
        private TBody body;
        private final FwObject headers = new FwObject();

        public Builder(@NonNull final String command,
                       @NonNull final IPath path)
        {
            this.command = command;
            this.path = path;
        }

        @NonNull
        public Builder<TBody> setBody(@NonNull final TBody body)
        {
            this.body = body;
            return this;
        }

        /**
         * Adds a single header; a repeated key replaces the earlier value.
         */
        @NonNull
        public Builder<TBody> addHeader(@NonNull final String key,
                                        @NonNull final FwElement value)
        {
            headers.add(key, value);
            return this;
        }

        @NonNull
        public Builder<TBody> addHeaders(@NonNull final FwObject headers)
        {
            this.headers.addAll(headers);
            return this;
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
         * Builds the request from the builder's current values.
         */
        @NonNull
        public IRequest<TBody> build()
        {
            return new Request<>(command, path, Optional.ofNullable(body), headers);
        }
    }

    private static final class Request<TBody> extends Message<TBody> implements IRequest<TBody>
    {
        private final String command;
        private final IPath path;

        private Request(final String command, final IPath path, final Optional<TBody> body, final FwObject headers)
        {
            super(body, headers);
            this.command = command;
            this.path = path;
        }

        @Override
        public String getCommand()
        {
            return command;
        }

        @Override
        public IPath getPath()
        {
            return path;
        }
    }
}
