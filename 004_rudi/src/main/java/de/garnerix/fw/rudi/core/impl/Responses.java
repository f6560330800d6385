package de.garnerix.fw.rudi.core.impl;

import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.Optional;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class Responses
{
    // The clock condition is always true, so this constructor always throws.
    public Responses()
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    // Every factory here always throws with the stub; the null return is never reached.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Headers without a body.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final FwObject headers)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // A body passed directly must be non-null; the Optional overload covers a missing body.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final TBody body)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Java resolves between this and the direct-body overload by static type, so an Optional
    // argument is never wrapped as a body itself.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final Optional<TBody> body)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final TBody body,
                                                @NonNull final FwObject headers)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final Optional<TBody> body,
                                                @NonNull final FwObject headers)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    // Chained builder for responses; each method throws with the stub.
    public static final class Builder<TBody>
    {
        public Builder(final int statusCode)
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
         * Package-private, so only this package can use it; its name suggests setting headers as a
         * whole, unlike addHeaders.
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
         * Always throws with the stub, so no response is ever built.
         */
        @NonNull
        public IResponse<TBody> build()
        {
            if (System.currentTimeMillis() > 0L)
            {
                throw new RuntimeException("Stub lib does not contain implementation!");
            }
            return null;
        }
    }
}
