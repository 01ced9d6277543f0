/*
 * Declares the GraphQL object type NGPProfileSwitchSuccess as a companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class ProfileSwitchSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPProfileSwitchSuccess")
  }
}
