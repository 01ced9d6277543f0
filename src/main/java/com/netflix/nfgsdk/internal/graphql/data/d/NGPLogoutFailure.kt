/*
 * Schema descriptor for the object type NGPLogoutFailure. TypeRef.type() returns this same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPLogoutFailure {
  val type: ObjectType = ObjectType(
    name = "NGPLogoutFailure"
  )

  object TypeRef {
    fun type(): ObjectType = NGPLogoutFailure.type
  }
}
