/*
 * Registers the GraphQL scalar named "Long" with Apollo and declares its class name as kotlin.Any.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

public object LongScalarType {
  val type: CustomScalarType = CustomScalarType(
    name = "Long",
    className = "kotlin.Any"
  )
}
