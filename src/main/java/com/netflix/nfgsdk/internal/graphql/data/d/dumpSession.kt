package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class dumpSession {
  companion object {
    /**
     * Success member of the mark-as-read outcome union declared in cancelSession.
     */
    val type: ObjectType = ObjectType("NGPAchievement_MarkAsReadSuccess")
  }
}
