/*
 * Registers the GraphQL object type PageInfo as a shared companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class UserInput {
  companion object {
    val type: ObjectType = ObjectType("PageInfo")
  }
}
