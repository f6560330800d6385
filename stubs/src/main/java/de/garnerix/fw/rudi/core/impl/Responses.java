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

    // Every factory builds the response from its arguments; what is not given is absent.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode)
    {
        return new Response<>(statusCode, Optional.empty(), new FwObject());
    }

    // Headers without a body.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final FwObject headers)
    {
        return new Response<>(statusCode, Optional.empty(), headers);
    }

    // A body passed directly must be non-null; the Optional overload covers a missing body.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final TBody body)
    {
        return new Response<>(statusCode, Optional.of(body), new FwObject());
    }

    // Java resolves between this and the direct-body overload by static type, so an Optional
    // argument is never wrapped as a body itself.
    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final Optional<TBody> body)
    {
        return new Response<>(statusCode, body, new FwObject());
    }

    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final TBody body,
                                                @NonNull final FwObject headers)
    {
        return new Response<>(statusCode, Optional.of(body), headers);
    }

    @NonNull
    public static <TBody> IResponse<TBody> from(final int statusCode,
                                                @NonNull final Optional<TBody> body,
                                                @NonNull final FwObject headers)
    {
        return new Response<>(statusCode, body, headers);
    }

    // Chained builder for responses.
    public static final class Builder<TBody>
    {
        private final int statusCode;
        private TBody body;
        private final FwObject headers = new FwObject();

        public Builder(final int statusCode)
        {
            this.statusCode = statusCode;
        }

        @NonNull
        public Builder<TBody> setBody(@NonNull final TBody body)
        {
            this.body = body;
            return this;
        }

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
         * Builds the response from the builder's current values.
         */
        @NonNull
        public IResponse<TBody> build()
        {
            return new Response<>(statusCode, Optional.ofNullable(body), headers);
        }
    }

    private static final class Response<TBody> extends Message<TBody> implements IResponse<TBody>
    {
        private final int statusCode;

        private Response(final int statusCode, final Optional<TBody> body, final FwObject headers)
        {
            super(body, headers);
            this.statusCode = statusCode;
        }

        @Override
        public int getStatusCode()
        {
            return statusCode;
        }
    }
}
