/*
 * Declares the ObjectType NGPProgress_SnapshotChecksumError, implementing the ErrorOutcome
 * interface held in EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPProgress_SnapshotChecksumError
class MaturityLevel {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SnapshotChecksumError", implements = listOf(EventSender.type))
  }
}
