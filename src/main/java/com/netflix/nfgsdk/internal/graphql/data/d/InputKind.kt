/*
 * Declares the ObjectType NGPProgress_Slot, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPProgress_Slot
class InputKind {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_Slot")
  }
}
