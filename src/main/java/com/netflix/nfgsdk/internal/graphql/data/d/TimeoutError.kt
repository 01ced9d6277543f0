/*
 * Registers the GraphQL object type named DirectDownload as a companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class TimeoutError {
  companion object {
    val type: ObjectType = ObjectType("DirectDownload")
  }
}
