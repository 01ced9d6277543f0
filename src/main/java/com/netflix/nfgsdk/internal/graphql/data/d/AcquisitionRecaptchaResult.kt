/*
 * Carries three nullable fields that each default to Optional.Absent, so a field left unset stays
 * distinct from one explicitly set to Optional.Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

data class AcquisitionRecaptchaResult(
  val token: Optional<String?> = com.apollographql.apollo3.api.Optional.Absent,
  val error: Optional<String?> = com.apollographql.apollo3.api.Optional.Absent,
  val durationMs: Optional<Int?> = com.apollographql.apollo3.api.Optional.Absent
)
