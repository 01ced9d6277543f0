/*
 * Schema descriptor for the object type NGPLimitsExceededError. NGPLimitsResult lists it as a
 * union member, and TypeRef.type() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPLimitsExceededError {
  val type: ObjectType = ObjectType(
    name = "NGPLimitsExceededError"
  )

  object TypeRef {
    fun type(): ObjectType = NGPLimitsExceededError.type
  }
}
