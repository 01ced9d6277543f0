/*
 * Holds the Apollo object type named NGPAchievement so other schema code can reference it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Achievement {
  val type: ObjectType = ObjectType("NGPAchievement")
}
