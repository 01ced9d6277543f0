/*
 * Holds the Apollo ObjectType for "NGPProfileSwitchFailure", which ContextType lists as a member
 * of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class CommandValue {
  companion object NoConnectionError {
    private val NetworkError: ObjectType = ObjectType(
        name = "NGPProfileSwitchFailure",
    )

    fun ParseError(): ObjectType = NetworkError
  }
}
