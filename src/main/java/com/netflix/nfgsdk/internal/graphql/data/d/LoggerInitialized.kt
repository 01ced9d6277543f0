/*
 * Declares the ObjectType UPISetHandleSuccess, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: UPISetHandleSuccess
class LoggerInitialized {
  companion object {
    val type: ObjectType = ObjectType("UPISetHandleSuccess")
  }
}
