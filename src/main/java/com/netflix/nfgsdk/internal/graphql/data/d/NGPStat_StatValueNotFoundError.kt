/*
 * Schema descriptor for the object type NGPStat_StatValueNotFoundError, which lists no interfaces.
 * TypeRef.type() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPStat_StatValueNotFoundError {
  val type: ObjectType = ObjectType(
    name = "NGPStat_StatValueNotFoundError"
  )

  object TypeRef {
    fun type(): ObjectType = NGPStat_StatValueNotFoundError.type
  }
}
