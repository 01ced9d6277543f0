/*
 * Registers the object type NGPPublicUserLookupError with no key fields, implementing the
 * interface held in EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class Tracked {
  companion object {
    val type: ObjectType =
        ObjectType(
          "NGPPublicUserLookupError",
          emptyList(),
          listOf(EventSender.type)
        )
  }
}
