/*
 * SignalFilter describes a signal filter: an id, an event type, a service path, an optional
 * resource path, requested fields, search criteria and an optional Android user. fromXml builds it
 * from an XML element's attributes and, when the element is an object, from its "fields" and
 * "search" children. readSearch turns each search child into one key/value entry through
 * getSearchCriterion. The user attribute is resolved to a UserHandle by reflection in
 * getUserHandle. The resulting fields and search criteria feed viwiParams, which is built when the
 * filter is constructed.
 */
package de.garnerix.fw.rudi.services.android

import android.os.UserHandle

import de.garnerix.fw.rudi.core.IPath
import de.garnerix.fw.rudi.core.path.Paths
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil
import de.garnerix.fw.util.commons.genericdata.FwElement
import de.garnerix.fw.util.commons.genericdata.FwObject
import de.garnerix.fw.util.commons.genericdata.FwPrimitive
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray
import de.garnerix.fw.util.commons.tracing.support.error
import de.garnerix.fw.util.commons.tracing.support.warn
import de.prinomex.xmlhelper.XmlElement
import de.prinomex.xmlhelper.XmlList
import de.prinomex.xmlhelper.XmlObject
import de.prinomex.xmlhelper.XmlPrimitive

import java.util.Locale

data class SignalFilter(
    val id: Int,
    val type: EventType,
    val servicePath: IPath,
    val resourcePath: IPath? = null,
    val fields: List<String> = emptyList(),
    val search: FwObject = FwObject(0),
    val user: UserHandle? = null,
) {
    /**
     * This is computed in the constructor, so copy() also rebuilds it from the copied search and
     * fields. Autosubscribe is always enabled.
     */
    val viwiParams: IViwiParams = ViwiParamsUtil.Builder()
        .searchCriteria(search)
        .fields(fields)
        .autosubscribe(true)
        .build()

    companion object {
        internal fun fromXml(xml: XmlElement): SignalFilter {
            // A non-numeric id makes toInt throw NumberFormatException instead of this message.
            val id = (xml.attributes["id"] as? String)?.toInt()
                ?: throw IllegalArgumentException("no valid id definition")

            // A type that EventType.fromString returns null for is rejected the same way as a
            // missing attribute.
            val type = (xml.attributes["type"] as? String)?.let { EventType.fromString(it) }
                ?: throw IllegalArgumentException("no valid type definition")

            val servicePath = (xml.attributes["servicePath"] as? String)?.let(Paths::from)
                ?: throw IllegalArgumentException("no valid servicePath definition")

            val resourcePath = (xml.attributes["resourcePath"] as? String)?.let(Paths::from)

            // The value is uppercased with the English locale, so matching against UserHandle
            // field names does not depend on the device locale. A user that cannot be resolved
            // leaves user null rather than failing the parse.
            val user = (xml.attributes["user"] as? String)?.let { getUserHandle(it.uppercase(Locale.ENGLISH)) }

            // Only an XmlObject can carry "fields" and "search" children. Any other element gets
            // an empty field list and an empty search object.
            return when (xml) {
                is XmlObject -> SignalFilter(
                    id = id,
                    type = type,
                    servicePath = servicePath,
                    resourcePath = resourcePath,
                    fields = readFields(xml, id),
                    search = readSearch(xml, id),
                    user = user,
                )

                else -> SignalFilter(
                    id = id,
                    type = type,
                    servicePath = servicePath,
                    resourcePath = resourcePath,
                    user = user,
                )
            }
        }

        private fun readFields(xml: XmlObject, id: Int): List<String> {
            // Non-primitive list items are dropped. For example, a list holding "a", a nested
            // object and "b" yields ["a", "b"].
            return when (val fields = xml["fields"] as? XmlElement) {
                is XmlList -> fields.mapNotNull { (it as? XmlPrimitive)?.value }.toList()

                else -> {
                    if (fields != null) {
                        TRACE.warn { "Skip invalid 'fields' declaration for filter $id: $fields" }
                    }

                    emptyList()
                }
            }
        }

        private fun readSearch(xml: XmlObject, id: Int): FwObject {
            // The object's capacity is the list size, even when invalid criteria are skipped.
            return when (val search = xml["search"] as? XmlElement) {
                is XmlList -> FwObject(search.size).also { fwObject ->
                    search.mapNotNull { criterion -> getSearchCriterion(criterion, id) }
                        .forEach { (key, value) -> fwObject.add(key, value) }
                }

                else -> {
                    if (search != null) {
                        TRACE.warn { "Skip invalid 'search' declaration for filter $id: $search" }
                    }

                    FwObject(0)
                }
            }
        }

        private fun getSearchCriterion(criterion: XmlElement, id: Int): Pair<String, FwElement>? {
            val name = criterion.attributes["fieldName"] as? String
            if (criterion !is XmlList || name == null) {
                TRACE.warn { "Skip invalid search criterion for filter $id: $criterion" }
                return null
            }

            val values = criterion.mapNotNull { (it as? XmlPrimitive)?.value }
            // One value becomes a single primitive, while zero or several values become an array.
            // For example, ["x"] gives FwPrimitive("x") and ["x", "y"] gives a two-element array.
            return name to when (values.size) {
                1 -> FwPrimitive(values[0])
                else -> FwPrimitiveArray(values.toTypedArray())
            }
        }
    }
}

// A numeric user is resolved via UserHandle.of, anything else as a named UserHandle constant.
internal fun getUserHandle(user: String): UserHandle? {
    try {
        // For example, "10" calls UserHandle.of(10), while "ALL" reads the static field of that
        // name.
        val keyword = user.toIntOrNull()
        if (keyword != null) {
            return UserHandle::class.java.getDeclaredMethod("of", Int::class.java)
                .invoke(null, keyword) as UserHandle
        } else {
            // The static field is read with a null receiver. A field of another type fails the
            // cast and ends in the catch below.
            return UserHandle::class.java.getDeclaredField(user)[null] as UserHandle
        }
    } catch (e: Exception) {
        // Missing members, access failures and cast failures are all logged here, and the caller
        // gets null.
        TRACE.error { "Can not get UserHandle for user $user: $e" }
        return null
    }
}

const val FILTER_TYPE_SERVICE_UPDATE = "serviceUpdate"
const val FILTER_TYPE_DATA_UPDATE = "dataUpdate"
