/*
 * Defines the union LoginOutcome over the types of shouldSample, start and NetworkConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object LoginOutcome {
  val type: UnionType = UnionType("LoginOutcome", shouldSample.type, start.type,
      NetworkConnection.type)
}
