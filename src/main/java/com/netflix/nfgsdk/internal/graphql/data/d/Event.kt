/*
 * Holds the Apollo ObjectType for UPIHandle, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: UPIHandle
class Event {
  companion object {
    val type: ObjectType = ObjectType("UPIHandle")
  }
}
