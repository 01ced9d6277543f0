/*
 * Defines the Apollo UnionType "NGPProgress_DeleteSlotOutcome" over four member types. It is built
 * once when the companion loads and is returned by AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class AppView {
  companion object JSONException {
    private val ParseError: UnionType = UnionType(
        "NGPProgress_DeleteSlotOutcome",
        ProgressDeleteSlotSuccess.type,
        Exclusive.type,
        JsonSerializer.type,
        NGPProgress_ValidationError.type
    )

    fun AuthFailureError(): UnionType = ParseError
  }
}
