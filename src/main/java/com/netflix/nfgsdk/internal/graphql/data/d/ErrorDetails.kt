/*
 * Holds the Apollo ObjectType for "NGPProgress_SizeLimitExceededError", which implements the
 * interface given by EventSender.type. The accessor returns it unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class ErrorDetails {
  companion object ParseError {
    private val JSONException: ObjectType = ObjectType(
        name = "NGPProgress_SizeLimitExceededError",
        implements = listOf(EventSender.type)
    )

    fun JSONException(): ObjectType = JSONException
  }
}
