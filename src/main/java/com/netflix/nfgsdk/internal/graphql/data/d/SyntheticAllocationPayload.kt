package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are omitted from the request; Optional.Present(null) sends an explicit null for
 * appVersionState.
 */
data class SyntheticAllocationPayload(
  val appVersion: Optional<String> = Optional.Absent,
  val appVersionState: Optional<values?> = Optional.Absent,
  val osVersion: Optional<String> = Optional.Absent,
  val sdkVersion: Optional<String> = Optional.Absent
) {
  // Reports the schema's input type name rather than the class name
  override fun toString(): String =
      "SyntheticAllocationPayload(appVersion=$appVersion, appVersionState=$appVersionState, osVersion=$osVersion, sdkVersion=$sdkVersion)"
}
