/*
 * Registers the GraphQL scalar named "Int" with Apollo and maps it to the Kotlin class kotlin.Int.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

public object IntScalarType {
  val type: CustomScalarType = CustomScalarType(
    name = "Int",
    className = "kotlin.Int"
  )
}
