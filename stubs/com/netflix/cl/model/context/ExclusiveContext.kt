// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.context

/** A context that the logger holds at most once per class. */
abstract class ExclusiveContext {
    override fun toString(): String = javaClass.simpleName
}

class MobileConnection : ExclusiveContext()

class WifiConnection : ExclusiveContext()

class WiredConnection : ExclusiveContext()
