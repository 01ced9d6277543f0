/*
 * Declares the GraphQL interface type LocalizedString with no further metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.InterfaceType

class LocalizedString {
  companion object {
    val type: InterfaceType = InterfaceType("LocalizedString")
  }
}
