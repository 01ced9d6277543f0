/*
 * Holds the Apollo InterfaceType for the GraphQL interface "UPIHandleError", created once and
 * returned by the accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.InterfaceType

class DiscreteEvent {
  companion object NoConnectionError {
    private val ParseError: InterfaceType = InterfaceType(
        name = "UPIHandleError",
    )

    fun AuthFailureError(): InterfaceType = ParseError
  }
}
