/*
 * Defines the Apollo UnionType "UPIHandleAvailabilityOutcome" over three member types, one of them
 * DiscreteEventTracked's "UPIHandleUnavailable". The accessor returns this single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class AppHeartbeat {
  companion object AuthFailureError {
    private val ParseError: UnionType = UnionType(
        "UPIHandleAvailabilityOutcome",
        UpiHandleAvailable.type,
        DiscreteEventTracked.AuthFailureError.ParseError(),
        ExceptionOccurred.type
    )

    fun AuthFailureError(): UnionType = ParseError
  }
}
