/*
 * Schema descriptor for the object type NGPStat_ArchivedStatDefinitionError, which lists no
 * interfaces. TypeRef.type() hands back the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object NGPStat_ArchivedStatDefinitionError {
  val type: ObjectType = ObjectType(
    name = "NGPStat_ArchivedStatDefinitionError"
  )

  object TypeRef {
    fun type(): ObjectType = NGPStat_ArchivedStatDefinitionError.type
  }
}
