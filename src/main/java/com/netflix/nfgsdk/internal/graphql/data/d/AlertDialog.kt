package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

/**
 * Schema descriptor for the GraphQL object type AlertDialog. TypeRef.type() returns this same
 * instance.
 */
object AlertDialog {
  val type: ObjectType = ObjectType(
    name = "AlertDialog"
  )

  object TypeRef {
    fun type(): ObjectType = AlertDialog.type
  }
}
