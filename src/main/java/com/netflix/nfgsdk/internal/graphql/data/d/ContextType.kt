/*
 * Defines the Apollo UnionType "NGPProfileSwitchOutcome" over three member types, among them
 * CommandValue's "NGPProfileSwitchFailure". The accessor returns the single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class ContextType {
  companion object NoConnectionError {
    private val NetworkError: UnionType = UnionType(
        "NGPProfileSwitchOutcome",
        CommandValue.NoConnectionError.ParseError(),
        getSchemaVersion.AuthFailureError.ParseError(),
        ProfileSwitchSuccess.type
    )

    fun NetworkError(): UnionType = NetworkError
  }
}
