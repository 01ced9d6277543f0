/*
 * Maps Logger levels onto Log: debug to AuthFailureError, info to NoConnectionError, warn to
 * JSONException, error to ParseError. Each message is built at once and passed without arguments,
 * so Log prints it unformatted.
 */
package com.netflix.games.c

import com.netflix.mediaclient.Log

/**
 * The games logger, over the SDK's log.
 */
class GamesLogger : Logger {
    /** Logs a debug line. */
    fun NetworkError(tag: String, message: String) = Log.AuthFailureError(tag, message)

    override fun debugLazy(tag: String, message: () -> String) = Log.AuthFailureError(tag, message())

    override fun infoLazy(tag: String, message: () -> String) = Log.NoConnectionError(tag, message())

    override fun warnLazy(tag: String, message: () -> String) = Log.JSONException(tag, message())

    override fun errorLazy(tag: String, message: () -> String) = Log.ParseError(tag, message())
}
