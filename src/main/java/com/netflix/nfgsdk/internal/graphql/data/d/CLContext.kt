/*
 * Holds the Apollo ObjectType for "NGPSSOLoginFailure", created once and returned by the companion
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class CLContext {
  companion object JSONException {
    private val AuthFailureError: ObjectType = ObjectType(
        name = "NGPSSOLoginFailure",
    )

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
