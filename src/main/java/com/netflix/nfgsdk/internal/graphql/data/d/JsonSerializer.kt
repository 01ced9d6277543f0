/*
 * Declares the ObjectType NGPProgress_SlotConflictError, implementing the ErrorOutcome interface
 * held in EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPProgress_SlotConflictError
class JsonSerializer {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SlotConflictError", implements = listOf(EventSender.type))
  }
}
