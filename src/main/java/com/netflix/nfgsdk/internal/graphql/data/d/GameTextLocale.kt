/*
 * Maps the schema enum ProfileAvatarDimension to Kotlin constants, each rawValue matching its
 * constant's name exactly, with UNKNOWN__ catching values that are not listed here.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

/**
 * Valid avatar image dimensions.
 */
enum class GameTextLocale(val rawValue: String) {
  AVATAR_SIZE_32("AVATAR_SIZE_32"),

  AVATAR_SIZE_34("AVATAR_SIZE_34"),

  AVATAR_SIZE_50("AVATAR_SIZE_50"),

  AVATAR_SIZE_52("AVATAR_SIZE_52"),

  AVATAR_SIZE_56("AVATAR_SIZE_56"),

  AVATAR_SIZE_64("AVATAR_SIZE_64"),

  AVATAR_SIZE_66("AVATAR_SIZE_66"),

  AVATAR_SIZE_80("AVATAR_SIZE_80"),

  AVATAR_SIZE_100("AVATAR_SIZE_100"),

  AVATAR_SIZE_104("AVATAR_SIZE_104"),

  AVATAR_SIZE_112("AVATAR_SIZE_112"),

  AVATAR_SIZE_116("AVATAR_SIZE_116"),

  AVATAR_SIZE_160("AVATAR_SIZE_160"),

  AVATAR_SIZE_190("AVATAR_SIZE_190"),

  AVATAR_SIZE_200("AVATAR_SIZE_200"),

  AVATAR_SIZE_310("AVATAR_SIZE_310"),

  AVATAR_SIZE_320("AVATAR_SIZE_320"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProfileAvatarDimension")

    /**
     * Scans values() for an exact, case-sensitive rawValue match and falls back to UNKNOWN__, so
     * "AVATAR_SIZE_48" or "avatar_size_32" both yield UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): GameTextLocale = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
