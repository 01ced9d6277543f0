/*
 * Exposes the schema object type FeatureConfigurationUnavailable, a member of the
 * UPIConfigurationOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailable {
  companion object {
    val type: ObjectType = ObjectType("FeatureConfigurationUnavailable")
  }
}
