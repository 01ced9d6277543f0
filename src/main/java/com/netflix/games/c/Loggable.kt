/*
 * Gives implementers debug, info and warn helpers that forward a message to their own logger()
 * under their tag(), plus an extension that logs a failed Outcome and passes it through.
 */
package com.netflix.games.c

import com.netflix.games.Outcome

internal interface Loggable {

    fun debug(
        e: String
    ) {

        logger().debug(
            tag(),
            e
        )
    }

    fun info(
        e: String
    ) {

        logger().info(
            tag(),
            e
        )
    }

    fun warn(
        e: String
    ) {

        logger().warn(
            tag(),
            e
        )
    }

    // Logs the error of a failed result lazily and hands the result back unchanged.
    fun <A, X : Any> Outcome<A, X>.logFailure(
        msg: (X) -> String = Any::toString
    ): Outcome<A, X> {

        return when (this) {
            is Outcome.Success -> this
            is Outcome.Failure -> also {
                logger().errorLazy(tag()) { msg(it.JSONException()) }
            }
        }
    }

    /**
     * Every helper calls logger() and tag() again on each message instead of caching them, so an
     * implementer's return values are read at log time.
     */
    fun logger(): Logger

    fun tag(): String

}
