/*
 * Declares the Apollo object type NGPAccess, listed as implementing UiLocale's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Access {
  val type: ObjectType = ObjectType("NGPAccess", implements = listOf(
      UiLocale.type
  )
  )
}
