// Stand-in for the maker's logging library (com.netflix.cl), which no registry serves: written
// from this project's calls alone. It keeps the session and the contexts, and records the events
// that it is given with the contexts current at the time.
package com.netflix.cl

import com.netflix.cl.model.context.ExclusiveContext
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.ProfileGuid
import java.util.concurrent.CopyOnWriteArrayList

object Logger {
    private val contexts = LinkedHashMap<Class<out ExclusiveContext>, ExclusiveContext>()
    private val events = CopyOnWriteArrayList<DiscreteEvent>()

    /** The current profile session, if one is started. */
    @Volatile
    var session: ProfileGuid? = null
        private set

    /** The events logged so far, oldest first. */
    val loggedEvents: List<DiscreteEvent> get() = events.toList()

    /** The contexts in force now. */
    val currentContexts: List<ExclusiveContext> get() = synchronized(contexts) { contexts.values.toList() }

    /** Stamps the event with the session and the contexts, records it, and returns its id. */
    fun logEvent(event: DiscreteEvent): Long {
        event.session = session
        event.contexts = currentContexts
        events.add(event)
        android.util.Log.i("nf_cl", event.toString())
        return events.size.toLong()
    }

    /** Adds a context; it replaces one of the same class. */
    fun addContext(context: ExclusiveContext) {
        synchronized(contexts) { contexts[context.javaClass] = context }
    }

    fun removeExclusiveContext(type: Class<out ExclusiveContext>) {
        synchronized(contexts) { contexts.remove(type) }
    }

    fun startSession(profileGuid: ProfileGuid) {
        session = profileGuid
    }

    fun endSession() {
        session = null
    }
}
