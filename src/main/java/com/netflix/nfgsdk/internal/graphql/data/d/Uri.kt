/*
 * Declares the GraphQL custom scalar Uri, mapped to the Kotlin class name kotlin.Any.
 * TypeRef.type() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

object Uri {
  val type: CustomScalarType = CustomScalarType(
    name = "Uri", 
    className = "kotlin.Any"
  )

  object TypeRef {
    fun type(): CustomScalarType = Uri.type
  }
}
