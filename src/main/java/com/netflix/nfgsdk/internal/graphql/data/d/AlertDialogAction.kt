package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.InterfaceType

/**
 * Describes AlertDialogAction as a GraphQL interface type rather than an object type.
 * TypeRef.type() returns it.
 */
object AlertDialogAction {
  val type: InterfaceType = InterfaceType(
    name = "AlertDialogAction"
  )

  object TypeRef {
    fun type(): InterfaceType = AlertDialogAction.type
  }
}
