/*
 * Declares the GraphQL object type NGPProgress_DeleteSlotSuccess as a shared companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class ProgressDeleteSlotSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")
  }
}
