// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.context.ExclusiveContext
import com.netflix.cl.model.event.session.ProfileGuid

/** An event that happened at one time; the logger stamps it with its session and contexts. */
abstract class DiscreteEvent {
    var session: ProfileGuid? = null
    var contexts: List<ExclusiveContext> = emptyList()

    override fun toString(): String = "${javaClass.simpleName}(session=$session, contexts=$contexts)"
}

/** An exception, fatal or handled, with its error data as JSON. */
class ExceptionOccurred(val isFatal: Boolean?, val errorJson: String) : DiscreteEvent()
