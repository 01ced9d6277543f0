/*
 * Nests the ObjectType descriptor for NGPLeaderboard_EntryEdge inside NetflixAppPlatformImpl; the
 * outer class holds nothing else.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class NetflixAppPlatform {
  // Type: NGPLeaderboard_EntryEdge
  class NetflixAppPlatformImpl {
    companion object {
      val type: ObjectType = ObjectType("NGPLeaderboard_EntryEdge")
    }
  }
}
