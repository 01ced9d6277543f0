/*
 * Declares the ObjectType NGPPublicUser, implementing the same interface (UiLocale.type) as
 * Profile.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPPublicUser
class LoggingSource {
  companion object {
    val type: ObjectType = ObjectType("NGPPublicUser", implements = listOf(UiLocale.type))
  }
}
