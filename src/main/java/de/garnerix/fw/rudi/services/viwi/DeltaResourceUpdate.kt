/*
 * A DELTA update holding optional paging and per-element updates; getPagingSafe wraps the nullable
 * paging in an Optional.
 */
package de.garnerix.fw.rudi.services.viwi

import java.util.Optional

data class DeltaResourceUpdate<T : XObject>(val paging: ListPage?, val elementUpdates: List<de.garnerix.fw.rudi.services.updates.ResourceUpdate<T>>) : ResourceUpdate<T>(ResourceUpdateType.DELTA) {

    fun getPagingSafe(): Optional<ListPage> = Optional.ofNullable(paging)
}
