/*
 * Holds the Apollo ObjectType for the GraphQL type "RegisterPushConsentResponse", built once and
 * returned unchanged by the accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class CompactConsolidatedLoggingEnvelope {
  companion object AuthFailureError {
    private val JSONException: ObjectType = ObjectType(
        name = "RegisterPushConsentResponse",
    )

    fun ParseError(): ObjectType = JSONException
  }
}
