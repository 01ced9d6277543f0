/*
 * Declares the Apollo object type UPIHandleModerationError and lists EventSender's type and a
 * DiscreteEvent.AuthFailureError instance as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

public object UpiHandleModerationError {
  val type: ObjectType = ObjectType(
    name = "UPIHandleModerationError",
    implements = listOf(
      EventSender.type,
      DiscreteEvent.AuthFailureError()
    )
  )
}
