/*
 * Defines the union NGPLogoutOutcome, whose members are the types of LogoutSuccess and
 * NGPLogoutFailure.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object LogoutOutcome {
  val type: UnionType = UnionType("NGPLogoutOutcome", LogoutSuccess.type, NGPLogoutFailure.type)
}
