/*
 * Decides whether a data element satisfies a query element, for filtering generic data.
 * compareObjects requires each key of the query object to match the data's value under that key,
 * and extra data keys are ignored. compareArrays requires equal length and a match at every
 * position. compareElements dispatches on the shapes of both sides and recurses into nested
 * values. A query string containing '%' acts as a wildcard pattern. The allowPrimitiveSearch flag
 * lets a primitive query match an object through its id.
 */
package de.garnerix.fw.rudi.services.queries;

import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;

import java.util.Map;
import java.util.regex.Pattern;

public class SearchOperations {

    private SearchOperations() {

    }

    public static boolean compareObjects(final FwObject dataObject,
            final FwObject compareObject,
            final boolean allowPrimitiveSearch) {

        // An empty query object matches any data object. A data value that comes back null is
        // handled by compareElements and matches only a null query.
        for (final Map.Entry<ObjectKey, FwElement> compareEntry : compareObject
                .entrySet()) {
            final FwElement compareElement = compareEntry.getValue();
            if (!compareElements(dataObject.get(compareEntry.getKey()),
                    compareElement, allowPrimitiveSearch)) {
                return false;
            }
        }
        return true;
    }

    public static boolean compareArrays(final FwArray dataArray,
            final FwArray compareArray, final boolean allowPrimitiveSearch) {

        // Comparison is positional, so the same elements in a different order do not match.
        if (dataArray.size() != compareArray.size())
            return false;
        for (int i = 0; i < dataArray.size(); i++) {
            if (!compareElements(dataArray.get(i), compareArray.get(i),
                    allowPrimitiveSearch)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Splitting with limit -1 keeps empty trailing parts. For example, "ab%c%" yields "ab", "c"
     * and "" and becomes quoted "ab", then .*, then quoted "c", then .*, then quoted "". That
     * matches any text starting with "ab" that contains a later "c". Returns null when the element
     * is not a string containing '%'.
     */
    private static String getWildcardPattern(final FwElement element) {
        if (element.isPrimitive() && element.asPrimitive().isString()
                && element.asPrimitive().asString().contains("%")) {
            // only '%' acts as wildcard, the rest of the text is matched literally
            final String[] parts = element.toString().split("%", -1);
            final StringBuilder pattern = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                if (i > 0)
                    pattern.append(".*");
                pattern.append(Pattern.quote(parts[i]));
            }
            return pattern.toString();
        }
        return null;
    }

    public static boolean compareElements(final FwElement dataElement,
            final FwElement compareElement, final boolean allowPrimitiveSearch) {

        // A null data value matches only a null query. A null query matches any non-null data.
        if (dataElement == null || dataElement.isNull())
            return compareElement == null || compareElement.isNull();
        if (compareElement == null || compareElement.isNull())
            return true;

        if (dataElement.isPrimitive()) {
            // A query array means "any of these". An empty array never matches, and membership
            // uses equals rather than equalsIgnoreType.
            if (compareElement.isArray()) {
                final FwArray array = compareElement.asArray();
                boolean containsCompareValue = false;
                for (final FwElement comparableElement : array) {
                    containsCompareValue = comparableElement
                            .equals(dataElement);
                    if (containsCompareValue) {
                        break;

                    }

                }
                return containsCompareValue;
            } else if (compareElement.isPrimitiveArray()) {

                return compareElement.asPrimitiveArray()
                        .contains(dataElement.asPrimitive());
            }

            // Pattern.matches must cover the whole string, so a leading or trailing '%' is needed
            // for substring search.
            final String wildcardPattern = getWildcardPattern(compareElement);
            if (wildcardPattern != null)
                return Pattern.matches(wildcardPattern,
                        dataElement.toString());
            // Without a wildcard, values are compared by equalsIgnoreType.
            return compareElement.equalsIgnoreType(dataElement);
        } else if (dataElement.isArray()) {

            if (compareElement.isArray()) {
                return compareArrays(dataElement.asArray(),
                        compareElement.asArray(), allowPrimitiveSearch);
            } else if (compareElement.isPrimitiveArray()) {

                return compareElement.asPrimitiveArray()
                        .equalsComplexArray(dataElement.asArray());
            } else if (compareElement.isPrimitive()) {

                // A primitive query matches a data array if any element matches it. An empty data
                // array yields false.
                final FwArray array = dataElement.asArray();
                boolean containsCompareValue = false;
                final String wildcardPattern = getWildcardPattern(compareElement);
                for (final FwElement compareValue : array) {

                    if (wildcardPattern != null) {
                        containsCompareValue = Pattern
                                .matches(wildcardPattern,
                                        compareValue.toString());
                    } else {
                        containsCompareValue = compareValue
                                .equals(compareElement);
                    }
                    if (containsCompareValue)
                        break;

                }
                return containsCompareValue;

            }
        }

        // A data array compared with an object query falls through the branch above to here, then
        // to the final false.
        if (dataElement.isPrimitiveArray()) {
            if (compareElement.isArray()) {
                return dataElement.asPrimitiveArray()
                        .equalsComplexArray(compareElement.asArray());
            } else if (compareElement.isPrimitiveArray()) {
                return dataElement.asPrimitiveArray()
                        .equals(compareElement.asPrimitiveArray());
            } else if (compareElement.isPrimitive()) {

                // With a wildcard, any single primitive element matching the whole pattern
                // suffices.
                final String wildcardPattern = getWildcardPattern(compareElement);
                if (wildcardPattern != null) {
                    for (int i = 0; i < dataElement.asPrimitiveArray()
                            .size(); i++) {
                        if (Pattern.matches(wildcardPattern,
                                dataElement.asPrimitiveArray().get(i)
                                        .toString())) {
                            return true;
                        }
                    }
                    return false;
                }

                return dataElement.asPrimitiveArray()
                        .contains(compareElement.asPrimitive());
            }

        } else if (dataElement.isObject() && compareElement.isObject()) {
            return compareObjects(dataElement.asObject(),
                    compareElement.asObject(), allowPrimitiveSearch);
        } else if (allowPrimitiveSearch && dataElement.isObject()) {
            if (compareElement.isPrimitive()) {
                final String wildcardPattern = getWildcardPattern(compareElement);
                // Compares the id's text against the wildcard pattern.
                if (wildcardPattern != null) {
                    // An object without an id does not match.
                    final FwElement id = dataElement.asObject().get(XObjectImpl.KEY_ID);
                    return id != null && Pattern.matches(wildcardPattern,
                            id.toString());
                }

                // The id is compared recursively. A missing id only matches a null query, and the
                // query is non-null here.
                return compareElements(dataElement.asObject().get(XObjectImpl.KEY_ID), compareElement, allowPrimitiveSearch);
            }
            // An object never matches an array query, even when primitive search is allowed.
            return false;
        }
        // Every other shape combination, such as a data object against a primitive query without
        // allowPrimitiveSearch, does not match.
        return false;

    }
}
