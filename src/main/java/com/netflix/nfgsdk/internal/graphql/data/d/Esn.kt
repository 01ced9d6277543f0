/*
 * Holds the Apollo ObjectType for NGPSSOLoginSuccess, listing no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: NGPSSOLoginSuccess
class Esn {
  companion object {
    val type: ObjectType = ObjectType("NGPSSOLoginSuccess")
  }
}
