/*
 * Schema descriptor for the object type NGPProgress_ValidationError, which implements
 * EventSender.type. EventSender.type is read when this object initializes, and TypeRef.type()
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPProgress_ValidationError {
  val type: ObjectType = ObjectType(
    name = "NGPProgress_ValidationError", 
    implements = listOf(
      EventSender.type
    )
  )

  object TypeRef {
    fun type(): ObjectType = NGPProgress_ValidationError.type
  }
}
