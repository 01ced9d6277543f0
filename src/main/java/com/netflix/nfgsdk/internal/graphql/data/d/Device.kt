/*
 * Holds the optional androidParams input. The Optional.Absent default leaves the field unset
 * rather than sending it as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

data class Device(
  private val androidParams: Optional<snapshot> = Optional.Absent,
) {
  fun NoConnectionError(): Optional<snapshot> = androidParams

  override fun toString(): String = "NGPSdkConfigParams(androidParams=$androidParams)"
}
