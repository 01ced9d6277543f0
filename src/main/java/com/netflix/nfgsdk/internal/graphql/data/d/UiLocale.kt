/*
 * Registers the GraphQL interface type Node as a shared companion constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.InterfaceType

class UiLocale {
  companion object {
    val type: InterfaceType = InterfaceType("Node")
  }
}
