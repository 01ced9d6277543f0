// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.util

import com.netflix.cl.model.Data
import org.json.JSONObject

object ExtCLUtils {
    /** The error data of a throwable: its type, message, stack trace and causes. */
    @JvmStatic
    fun toError(type: String, throwable: Throwable): Data = toError(type, null, throwable)

    @JvmStatic
    fun toError(type: String, message: String?, throwable: Throwable): Data = object : Data {
        override fun toJSONObject(): JSONObject = JSONObject()
            .put("type", type)
            .put("message", message ?: throwable.message)
            .put("stack", throwable.stackTraceToString())
            .put("causes", generateSequence(throwable.cause) { it.cause }.map { it.toString() }.toList().joinToString("\n"))

        override fun toString(): String = toJSONObject().toString()
    }
}
