package de.garnerix.fw.android.rsi.commons.model;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Locale;
import java.util.Objects;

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
         * Like valueOf, but ignoring case, so "retrieve" gives RETRIEVE; an unknown command throws
         * IllegalArgumentException.
         */
        public static Command fromString(String command) {
            return valueOf(command.toUpperCase(Locale.ROOT));
        }
    }

    private final Command command;
    private final Uri path;
    private final Bundle payload;
    private final Bundle headers;

    /**
     * A request without payload or headers.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path) {
        this(command, path, null, null);
    }

    /**
     * The payload may be null.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path, @Nullable final Bundle payload) {
        this(command, path, payload, null);
    }

    /**
     * Payload and headers may both be null.
     */
    public Request(@NonNull final Command command, @NonNull final Uri path, @Nullable final Bundle payload, @Nullable final Bundle headers) {
        this.command = command;
        this.path = path;
        this.payload = payload;
        this.headers = headers;
    }

    @NonNull
    public Command getCommand() {
        return command;
    }

    @NonNull
    public Uri getPath() {
        return path;
    }

    @Nullable
    public Bundle getPayload() {
        return payload;
    }

    @Nullable
    public Bundle getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request)) {
            return false;
        }
        final Request other = (Request) o;
        return command == other.command && path.equals(other.path) && BundleUtil.equals(payload, other.payload)
                && BundleUtil.equals(headers, other.headers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(command, path);
    }

    @Override
    public String toString() {
        return "Request{" + command + " " + path + ", payload=" + BundleUtil.toString(payload) + ", headers="
                + BundleUtil.toString(headers) + "}";
    }
}
