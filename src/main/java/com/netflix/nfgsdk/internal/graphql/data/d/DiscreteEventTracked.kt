/*
 * Holds the Apollo ObjectType for "UPIHandleUnavailable", which implements EventSender's interface
 * type. AppHeartbeat uses it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class DiscreteEventTracked {
  companion object AuthFailureError {
    private val NoConnectionError: ObjectType = ObjectType(
        name = "UPIHandleUnavailable",
        implements = listOf(EventSender.type)
    )

    fun ParseError(): ObjectType = NoConnectionError
  }
}
