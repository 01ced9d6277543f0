/*
 * Maps the GraphQL enum "NGPSSOLoginFailureCause" to Kotlin constants, and each constant keeps its
 * raw server string.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

enum class DeepLinkInput(
  private val rawValue: String,
) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  UNKNOWN__("UNKNOWN__"),
  ;

  fun NetworkError(): String = rawValue

  companion object JSONException {
    private val type: EnumType = EnumType("NGPSSOLoginFailureCause")

    fun ParseError(): EnumType = type

    /**
     * Searches all constants one by one. A value not listed, such as "EXPIRED", falls back to
     * UNKNOWN__ instead of throwing.
     */
    fun NoConnectionError(rawValue: String): DeepLinkInput = DeepLinkInput.values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
