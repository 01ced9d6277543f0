/*
 * Declares the ObjectType NGPProgress_SlotLimitExceededError, implementing the ErrorOutcome
 * interface held in EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPProgress_SlotLimitExceededError
class LoggingSchema {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SlotLimitExceededError", implements = listOf(EventSender.type))
  }
}
