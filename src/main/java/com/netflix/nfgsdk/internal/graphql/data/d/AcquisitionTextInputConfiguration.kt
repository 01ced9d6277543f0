/*
 * Holds the Apollo ObjectType for the GraphQL type "AcquisitionTextInputConfiguration", built once
 * and returned unchanged by the companion accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class AcquisitionTextInputConfiguration {
  companion object ParseError {
    private val JSONException: ObjectType = ObjectType(
        name = "AcquisitionTextInputConfiguration",
    )

    fun ParseError(): ObjectType = JSONException
  }
}
