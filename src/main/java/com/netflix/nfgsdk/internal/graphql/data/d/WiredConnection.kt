/*
 * Registers the object type NGPStat_SubmitStatValueSuccess, the success member of
 * NGPStat_SubmitStatValueOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class WiredConnection {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_SubmitStatValueSuccess")
  }
}
