/*
 * Maps the schema enum NGPAccessDeniedErrorAction onto Kotlin constants, each keyed by its raw
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

enum class AccessDeniedErrorAction(val rawValue: String) {
  FORCE_LOGOUT("FORCE_LOGOUT"),
  LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  NEEDS_SIGNUP("NEEDS_SIGNUP"),
  PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NGPAccessDeniedErrorAction")

    /**
     * Does a case-sensitive scan of every constant, so "force_logout" or any unlisted string
     * yields UNKNOWN__ rather than failing.
     */
    fun fromRawValue(rawValue: String): AccessDeniedErrorAction = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
