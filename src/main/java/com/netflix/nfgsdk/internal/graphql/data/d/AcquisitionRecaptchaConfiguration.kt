/*
 * Declares an Apollo ObjectType descriptor for the schema type AcquisitionRecaptchaConfiguration,
 * with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Type: AcquisitionRecaptchaConfiguration
class AcquisitionRecaptchaConfiguration {
  companion object {
    val type: ObjectType = ObjectType("AcquisitionRecaptchaConfiguration")
  }
}
