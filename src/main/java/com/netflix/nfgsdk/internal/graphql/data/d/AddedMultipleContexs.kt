/*
 * Holds the Apollo ObjectType for the GraphQL root "Query" type, which the companion accessor
 * returns unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class AddedMultipleContexs {
  companion object NoConnectionError {
    private val NetworkError: ObjectType = ObjectType(
        name = "Query",
    )

    fun AuthFailureError(): ObjectType = NetworkError
  }
}
