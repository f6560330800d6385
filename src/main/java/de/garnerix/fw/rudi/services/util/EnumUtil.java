/*
 * Looks up enum constants by name without regard to case. It first tries Enum.valueOf on the
 * upper-cased text, then falls back to a scan comparing each constant's toString ignoring case.
 * Callers either get an IllegalArgumentException on no match or a supplied default.
 */
package de.garnerix.fw.rudi.services.util;

import java.util.Locale;
import java.util.Optional;

public final class EnumUtil {

    public static <R extends Enum<R>> R fromString(Class<R> type, R[] values, String value) throws IllegalArgumentException {
        try {
            // English locale keeps upper-casing independent of the default locale. For example,
            // "modified" becomes "MODIFIED" and matches directly.
            return Enum.valueOf(type, value.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            // The fallback lets constants whose toString differs from their name still match.
            return from(values, value, Optional.empty());
        }
    }

    public static <R extends Enum<R>> R fromString(Class<R> type, R[] values, String value, R defaultValue) {
        try {
            return Enum.valueOf(type, value.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            // Unlike the other overload, this one returns defaultValue instead of throwing when
            // nothing matches.
            return from(values, value, Optional.of(defaultValue));
        }
    }

    static <R extends Enum<R>> R from(R[] values, Object value, Optional<R> defaultValue)
            throws IllegalArgumentException {
        for (R result : values) {
            // Returns the first constant in array order whose toString matches.
            if (result.toString().equalsIgnoreCase(value.toString())) {
                return result;
            }
        }
        return defaultValue.orElseThrow(() -> new IllegalArgumentException("No such enum value: " + value));
    }

    public static <R extends Enum<R>> R from(R[] values, Object value) throws IllegalArgumentException {
        for (R result : values) {
            if (result.toString().equalsIgnoreCase(value.toString())) {
                return result;
            }
        }
        throw new IllegalArgumentException("No such enum value: " + value);
    }

}
