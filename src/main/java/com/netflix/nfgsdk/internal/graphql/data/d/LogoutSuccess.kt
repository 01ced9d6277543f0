/*
 * Declares the GraphQL object type NGPLogoutSuccess as a companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class LogoutSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPLogoutSuccess")
  }
}
