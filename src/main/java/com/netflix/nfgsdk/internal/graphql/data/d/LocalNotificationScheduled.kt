/*
 * Declares the ObjectType UPIHandleValidationError, implementing both EventSender.type and the
 * interface returned by DiscreteEvent.AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: UPIHandleValidationError
class LocalNotificationScheduled {
  companion object {
    val type: ObjectType = ObjectType("UPIHandleValidationError", implements = listOf(EventSender.type, DiscreteEvent.AuthFailureError()))
  }
}
