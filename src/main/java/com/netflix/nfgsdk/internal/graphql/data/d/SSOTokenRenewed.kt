/*
 * Schema descriptor for the object type SSOTokenRenewed. TypeRef.type() returns this same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object SSOTokenRenewed {
  val type: ObjectType = ObjectType(
    name = "SSOTokenRenewed"
  )

  object TypeRef {
    fun type(): ObjectType = SSOTokenRenewed.type
  }
}
