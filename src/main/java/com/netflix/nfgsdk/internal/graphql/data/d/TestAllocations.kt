/*
 * Registers the object type NGPStat_StatValueSuccess, a member of the NGPStat_StatValueOutcome
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class TestAllocations {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_StatValueSuccess")
  }
}
