/*
 * Declares the ObjectType NGPSignupRequired, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPSignupRequired
class NetworkConnection {
  companion object {
    val type: ObjectType = ObjectType("NGPSignupRequired")
  }
}
