/*
 * Declares the GraphQL object type NGPAccessToken as a shared companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class AccessToken {
  companion object {
    val type: ObjectType = ObjectType("NGPAccessToken")
  }
}
