/*
 * Declares the InterfaceType ErrorOutcome; the error object types here list it in implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.InterfaceType

// Type: ErrorOutcome
class EventSender {
  companion object {
    val type: InterfaceType = InterfaceType("ErrorOutcome")
  }
}
