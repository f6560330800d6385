package de.garnerix.fw.rudi.services.viwi

/**
 * Each subclass fixes its own type tag, so the tag always matches the subclass.
 */
sealed class ResourceUpdate<T : XObject>(val type: ResourceUpdateType)
