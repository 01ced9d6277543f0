/*
 * Holds the Apollo ObjectType for "UPIHandleConfiguration", which is declared as implementing the
 * interface given by UiLocale.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class DebugEvent {
  companion object NoConnectionError {
    private val ParseError: ObjectType = ObjectType(
        name = "UPIHandleConfiguration",
        implements = listOf(UiLocale.type)
    )

    fun JSONException(): ObjectType = ParseError
  }
}
