package de.garnerix.fw.android.rsi.commons.model;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * This class represents a request consisting of a command, a path, an optional payload and optional headers.
 */
public class Request {
    /**
     * The four commands declared here are RETRIEVE, INSERT, UPDATE and DELETE.
     */
    public enum Command {
        RETRIEVE,
        INSERT,
        UPDATE,
        DELETE;

        /**
         * Always throws, so no string is ever parsed into a Command; valueOf is the built-in
         * alternative for exact constant names.
         */
        public static Command fromString(String command) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    /**
     * Always throws a RuntimeException; there is no payload or headers.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Always throws a RuntimeException; the payload may be null.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path, @Nullable final Bundle payload) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Always throws a RuntimeException; payload and headers may both be null.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path, @Nullable final Bundle payload, @Nullable final Bundle headers) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Command getCommand() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Uri getPath() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Nullable
    public Bundle getPayload() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Nullable
    public Bundle getHeaders() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so Request instances cannot be compared.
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
