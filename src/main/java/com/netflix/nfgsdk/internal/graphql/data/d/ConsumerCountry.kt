package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

/**
 * Schema descriptor for the object type ConsumerCountry, which implements UiLocale.type just as
 * Account does. TypeRef.type() returns it.
 */
object ConsumerCountry {
  val type: ObjectType = ObjectType(
    name = "ConsumerCountry", 
    implements = listOf(UiLocale.type)
  )

  object TypeRef {
    fun type(): ObjectType = ConsumerCountry.type
  }
}
