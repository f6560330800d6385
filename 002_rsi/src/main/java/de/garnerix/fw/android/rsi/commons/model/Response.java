package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * A {@link Response} object holds a status code and optionally a set of headers and a payload.
 *
 */
public class Response {
    /**
     * Creates a new {@link Response} object with a status code but no headers and no payload.
     * @param statusCode The status code
     */
    public Response(int statusCode) {
        // Every constructor and accessor in this class throws RuntimeException whatever the status
        // code, headers or payload.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Generates a new {@link Response} containing headers but without payload.
     * @param statusCode The status code
     * @param headers The headers
     */
    public Response(int statusCode, Bundle headers) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Generates a new {@link Response} containing headers and payload.
     *
     * @param statusCode The status code
     * @param headers The headers
     * @param payload The payload
     */
    public Response(int statusCode, Bundle headers, Bundle payload) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The status code
     */
    public int getStatusCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The headers, which might be {@code null}
     */
    @Nullable
    public Bundle getHeaders() {
        // Throws RuntimeException rather than returning null, despite the Nullable annotation.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The payload, which might be {@code null}
     */
    @Nullable
    public Bundle getPayload() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * equals, hashCode and toString throw RuntimeException. Comparing, hashing or printing a
     * Response fails.
     */
    @Override
    public boolean equals(Object o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
