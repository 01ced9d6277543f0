/*
 * Declares the ObjectType NGPProgress_SlotNotFoundError, which implements the ErrorOutcome
 * interface held in EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPProgress_SlotNotFoundError
class Exclusive {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SlotNotFoundError", implements = listOf(EventSender.type))
  }
}
