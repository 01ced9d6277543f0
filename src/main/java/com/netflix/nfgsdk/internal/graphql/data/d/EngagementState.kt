/*
 * Holds the Apollo ObjectType for the GraphQL type "PushDeviceInfoOutput", built once and returned
 * by the accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class EngagementState {
  companion object ParseError {
    private val AuthFailureError: ObjectType = ObjectType(
        name = "PushDeviceInfoOutput",
    )

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
