/*
 * Schema descriptor for the object type NGPLeaderboard_Entry, which lists no interfaces.
 * TypeRef.type() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPLeaderboard_Entry {
  val type: ObjectType = ObjectType(
    name = "NGPLeaderboard_Entry"
  )

  object TypeRef {
    fun type(): ObjectType = NGPLeaderboard_Entry.type
  }
}
