/*
 * Declares the ID scalar, mapped to kotlin.String, and nests State, which holds the ObjectType
 * NGPAndroidSdkConfig.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType

// Type: ID
class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }

  // Type: NGPAndroidSdkConfig
  class State {
    companion object {
      val type: ObjectType = ObjectType("NGPAndroidSdkConfig")
    }
  }
}
