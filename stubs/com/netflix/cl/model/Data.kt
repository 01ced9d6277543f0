// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model

import org.json.JSONObject

/** Data of an event, as JSON. */
interface Data {
    @Throws(org.json.JSONException::class)
    fun toJSONObject(): JSONObject
}

/** The details of an error event. */
class ErrorDetails(
    val code: String?,
    val name: String?,
    val message: String?,
    val stack: String?,
    val cause: String?
) {
    override fun toString(): String = "ErrorDetails(code=$code, name=$name, message=$message, cause=$cause)"
}
