/*
 * Holds the Apollo ObjectType for the GraphQL type "NGPSdkConfig", returned unchanged by the
 * companion accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class DeviceLocale {
  companion object NetworkError {
    private val ParseError: ObjectType = ObjectType(
        name = "NGPSdkConfig",
    )

    fun JSONException(): ObjectType = ParseError
  }
}
