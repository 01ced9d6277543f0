/*
 * Holds the Apollo object type UPIHandleAvailable, built with only its name argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

public object UpiHandleAvailable {
  val type: ObjectType = ObjectType(
    name = "UPIHandleAvailable"
  )
}
