/*
 * Declares the ObjectType PublicIdentity, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: PublicIdentity
class GameSdkVersion {
  companion object {
    val type: ObjectType = ObjectType("PublicIdentity")
  }
}
