/*
 * A FULL update that carries one complete page of items.
 */
package de.garnerix.fw.rudi.services.viwi

data class FullResourceUpdate<T : XObject>(val full: ListPageT<T>) : ResourceUpdate<T>(ResourceUpdateType.FULL)
