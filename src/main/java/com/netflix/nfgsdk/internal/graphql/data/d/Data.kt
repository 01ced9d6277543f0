/*
 * Holds the Apollo ObjectType for "NGPProgress_SaveSlotSuccess", created once and returned by the
 * companion accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class Data {
  companion object NetworkError {
    private val NoConnectionError: ObjectType = ObjectType(
        name = "NGPProgress_SaveSlotSuccess",
    )

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
