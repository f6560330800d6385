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
            "serviceUpdate" -> SERVICE_UPDATE
            "dataUpdate" -> DATA_UPDATE
            else -> throw IllegalArgumentException("Unknown signal filter type: $s")
        }
    }
}
