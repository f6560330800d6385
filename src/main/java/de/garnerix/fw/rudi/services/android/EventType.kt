package de.garnerix.fw.rudi.services.android

/**
 * RUDI specific event filter types.
 */
enum class EventType {
    SERVICE_UPDATE, DATA_UPDATE;

    companion object {

        /**
         * Returns the filter type on basis of a string value.
         *
         * @param s the raw filter name.
         * @return regarding filter type enum.
         */
        internal fun fromString(s: String): EventType = when (s) {
            FILTER_TYPE_SERVICE_UPDATE -> SERVICE_UPDATE
            FILTER_TYPE_DATA_UPDATE -> DATA_UPDATE
            else -> throw IllegalArgumentException("Unknown signal filter type: $s")
        }
    }
}
