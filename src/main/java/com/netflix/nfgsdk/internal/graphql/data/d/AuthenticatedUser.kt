/*
 * Declares the Apollo object type NGPAuthenticatedUser, listed as implementing UiLocale's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object AuthenticatedUser {
  val type: ObjectType = ObjectType("NGPAuthenticatedUser", implements = listOf(
      UiLocale.type
  )
  )
}
