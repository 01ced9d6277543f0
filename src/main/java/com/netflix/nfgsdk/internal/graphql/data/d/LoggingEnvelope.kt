/*
 * Declares the ObjectType TestAllocation, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: TestAllocation
class LoggingEnvelope {
  companion object {
    val type: ObjectType = ObjectType("TestAllocation")
  }
}
