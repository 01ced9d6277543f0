/*
 * Schema descriptor for the GraphQL object type AcquisitionLoginConfiguration, which lists no
 * interfaces. TypeRef.type() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object AcquisitionLoginConfiguration {
  val type: ObjectType = ObjectType(
    name = "AcquisitionLoginConfiguration"
  )

  object TypeRef {
    fun type(): ObjectType = AcquisitionLoginConfiguration.type
  }
}
