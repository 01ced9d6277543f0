// Stand-in for a class of the maker's HTTP library, which no registry serves: a crash report read
// back from the error data that the crash saver stored.
package com.netflix.android.volley.d

import org.json.JSONObject

class ParseError(json: String) {
    private val data = JSONObject(json)
    val type: String = data.getString("type")
    val message: String? = data.optString("message").takeIf { data.has("message") }
    val stack: String = data.optString("stack")

    override fun toString(): String = data.toString()
}
