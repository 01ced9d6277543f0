/*
 * Declares the union UPIConfigurationOutcome, whose value is either UPIConfiguration.type or the
 * FeatureConfigurationUnavailable object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class SimpleOperation {
  companion object {
    val type: UnionType =
        UnionType(
          "UPIConfigurationOutcome",
          UPIConfiguration.type,
          FeatureConfigurationUnavailable.type
        )
  }
}
