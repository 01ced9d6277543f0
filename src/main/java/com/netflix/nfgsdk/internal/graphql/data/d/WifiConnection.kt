/*
 * Registers the object type NGPStat_UnknownStatDefinitionError, which both stat value outcome
 * unions list as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class WifiConnection {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_UnknownStatDefinitionError")
  }
}
