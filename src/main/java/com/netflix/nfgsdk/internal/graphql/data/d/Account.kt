/*
 * Describes the GraphQL object type Account as implementing UiLocale.type, and TypeRef.type()
 * returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Account {
  val type: ObjectType = ObjectType(
    name = "Account", 
    implements = listOf(UiLocale.type)
  )

  object TypeRef {
    fun type(): ObjectType = Account.type
  }
}
