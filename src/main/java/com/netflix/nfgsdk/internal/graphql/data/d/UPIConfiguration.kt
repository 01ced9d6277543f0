/*
 * Schema descriptor for the object type UPIConfiguration. TypeRef.type() returns this same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object UPIConfiguration {
  val type: ObjectType = ObjectType(
    name = "UPIConfiguration"
  )

  object TypeRef {
    fun type(): ObjectType = UPIConfiguration.type
  }
}
