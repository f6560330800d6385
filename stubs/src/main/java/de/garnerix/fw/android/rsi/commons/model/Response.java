package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * A {@link Response} object holds a status code and optionally a set of headers and a payload.
 *
 */
public class Response {
    private final int statusCode;
    private final Bundle headers;
    private final Bundle payload;

    /**
     * Creates a new {@link Response} object with a status code but no headers and no payload.
     * @param statusCode The status code
     */
    public Response(int statusCode) {
        this(statusCode, null, null);
    }

    /**
     * Generates a new {@link Response} containing headers but without payload.
     * @param statusCode The status code
     * @param headers The headers
     */
    public Response(int statusCode, Bundle headers) {
        this(statusCode, headers, null);
    }

    /**
     * Generates a new {@link Response} containing headers and payload.
     *
     * @param statusCode The status code
     * @param headers The headers
     * @param payload The payload
     */
    public Response(int statusCode, Bundle headers, Bundle payload) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.payload = payload;
    }

    /**
     * @return The status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return The headers, which might be {@code null}
     */
    @Nullable
    public Bundle getHeaders() {
        return headers;
    }

    /**
     * @return The payload, which might be {@code null}
     */
    @Nullable
    public Bundle getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Response)) {
            return false;
        }
        final Response other = (Response) o;
        return statusCode == other.statusCode && BundleUtil.equals(headers, other.headers) && BundleUtil.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Response{" + statusCode + ", headers=" + BundleUtil.toString(headers) + ", payload=" + BundleUtil.toString(payload) + "}";
    }
}
