package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class alertSender {
  companion object {
    /**
     * Union NGPAchievement_Status; its two possible member types follow the name.
     */
    val type: UnionType =
        UnionType(
          "NGPAchievement_Status",
          `$values`.AuthFailureError.NetworkError(),
          reportOnStartSession.AuthFailureError.JSONException()
        )
  }
}
