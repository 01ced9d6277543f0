/*
 * Declares a tagged logging sink whose implementers supply only the lazy methods; the eager debug,
 * info and warn defaults wrap their string in a lambda for the matching lazy one.
 */
package com.netflix.games.c

internal interface Logger {

    fun debugLazy(
        tag: String,
        message: () -> String
    )

    fun debug(
        tag: String,
        mgs: String
    ) = debugLazy(tag) { mgs }

    fun info(
        tag: String,
        mgs: String
    ) = infoLazy(tag) { mgs }

    fun infoLazy(
        tag: String,
        message: () -> String
    )

    fun warn(
        tag: String,
        mgs: String
    ) = warnLazy(tag) { mgs }

    fun warnLazy(
        tag: String,
        message: () -> String
    )


    fun errorLazy(
        tag: String,
        message: () -> String
    )
}
