/*
 * Holds the Apollo object type RevokePushConsentResponse, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object RevokePushConsentResponse {
  val type: ObjectType = ObjectType("RevokePushConsentResponse")
}
