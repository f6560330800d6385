package de.garnerix.fw.rudi.services.viwi

/**
 * Each subclass fixes its own type tag, so the tag always matches the subclass.
 */
sealed class ResourceUpdate<T : XObject>(val type: ResourceUpdateType)

/**
 * Tells a complete page of items from a set of element changes.
 */
enum class ResourceUpdateType { FULL, DELTA }
