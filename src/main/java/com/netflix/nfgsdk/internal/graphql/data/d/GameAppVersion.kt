/*
 * Declares the ObjectType Profile as implementing the interface held in UiLocale.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: Profile
class GameAppVersion {
  companion object {
    val type: ObjectType = ObjectType("Profile", implements = listOf(UiLocale.type))
  }
}
