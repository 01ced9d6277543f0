/*
 * Describes the union NGPLimitsResult, built from reInit.AuthFailureError.AuthFailureError() and
 * NGPLimitsExceededError's type. Both members are read when this object first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object NGPLimitsResult {
  val type: UnionType = UnionType(
    name = "NGPLimitsResult",
    reInit.AuthFailureError.AuthFailureError(),
    NGPLimitsExceededError.TypeRef.type()
  )

  object TypeRef {
    fun type(): UnionType = NGPLimitsResult.type
  }
}
