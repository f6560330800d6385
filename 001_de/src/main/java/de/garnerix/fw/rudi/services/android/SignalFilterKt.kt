@file:JvmName("SignalFilterKt")

package de.garnerix.fw.rudi.services.android

import android.os.UserHandle

import de.garnerix.fw.util.commons.tracing.support.error

// A numeric user is resolved via UserHandle.of, anything else as a named UserHandle constant.
internal fun getUserHandle(user: String): UserHandle? {
    // Reflection is used for both lookups; any failure is logged and gives null.
    try {
        val keyword = user.toIntOrNull()
        if (keyword != null) {
            return UserHandle::class.java.getDeclaredMethod("of", Int::class.java)
                .invoke(null, keyword) as UserHandle
        } else {
            // Reads a static field, so the name must match a UserHandle constant exactly, e.g.
            // "CURRENT".
            return UserHandle::class.java.getDeclaredField(user)[null] as UserHandle
        }
    } catch (e: Exception) {
        TRACE.error { "Can not get UserHandle for user $user: $e" }
        return null
    }
}

const val FILTER_TYPE_SERVICE_UPDATE = "serviceUpdate"
const val FILTER_TYPE_DATA_UPDATE = "dataUpdate"
