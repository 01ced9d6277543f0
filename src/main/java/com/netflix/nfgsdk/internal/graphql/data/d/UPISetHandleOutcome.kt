/*
 * Describes the union UPISetHandleOutcome with four members: the types of LoggerInitialized,
 * UpiHandleModerationError, ExceptionOccurred and LocalNotificationScheduled, all read at
 * initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object UPISetHandleOutcome {
  val type: UnionType = UnionType(
    name = "UPISetHandleOutcome", 
    LoggerInitialized.type,
    UpiHandleModerationError.type,
    ExceptionOccurred.type,
    LocalNotificationScheduled.type
  )

  object TypeRef {
    fun type(): UnionType = UPISetHandleOutcome.type
  }
}
