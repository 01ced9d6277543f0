/*
 * Declares the GraphQL object type SSOTokenNotRenewed as a companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class SSOTokenNotRenewed {
  companion object {
    val type: ObjectType = ObjectType("SSOTokenNotRenewed")
  }
}
