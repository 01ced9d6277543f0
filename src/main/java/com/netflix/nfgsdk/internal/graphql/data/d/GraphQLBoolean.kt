/*
 * Declares the custom scalar Boolean, mapped to kotlin.Boolean on the Kotlin side.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Type: Boolean
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
