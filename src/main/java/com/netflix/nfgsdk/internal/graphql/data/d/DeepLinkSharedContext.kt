/*
 * Defines the Apollo UnionType "NGPPublicUserOutcome" over three member types. The instance is
 * built once and returned by JSONException().
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class DeepLinkSharedContext {
  companion object NetworkError {
    private val NoConnectionError: UnionType = UnionType(
        "NGPPublicUserOutcome",
        LoggingSource.type,
        prepareForSending.NetworkError.NoConnectionError(),
        Tracked.type
    )

    fun JSONException(): UnionType = NoConnectionError
  }
}
