package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: UPIHandleUnavailableError
class ExceptionOccurred {
  companion object {
    /**
     * Both EventSender.type and DiscreteEvent.AuthFailureError() are listed, so fragments on either interface
     * apply.
     */
    val type: ObjectType = ObjectType("UPIHandleUnavailableError", implements = listOf(EventSender.type, DiscreteEvent.AuthFailureError()))
  }
}
