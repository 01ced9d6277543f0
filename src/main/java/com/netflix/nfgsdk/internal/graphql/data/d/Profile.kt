/*
 * Holds the Apollo object type named NGPProfile so other schema code can reference it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Profile {
  val type: ObjectType = ObjectType("NGPProfile")
}
