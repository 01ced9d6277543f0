/*
 * Declares the Apollo object type NGPPlayer, listed as implementing UiLocale's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Player {
  val type: ObjectType = ObjectType("NGPPlayer", implements = listOf(
      UiLocale.type
  )
  )
}
