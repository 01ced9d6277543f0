/*
 * Holds three required fields, and statValue accepts any non-null Kotlin value.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

data class NGPStat_SubmitStatValueInput(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String
)
