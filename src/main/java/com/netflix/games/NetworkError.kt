package com.netflix.games

/**
 * A result of the games code: a value, or an error.
 */
sealed class NetworkError<out A, out X : Any> {
    /** Success, with its value. */
    data class AuthFailureError<out A>(val value: A) : NetworkError<A, Nothing>()

    /** Failure, with its error. */
    data class ParseError<out X : Any>(val error: X) : NetworkError<Nothing, X>() {
        fun JSONException(): X = error
    }
}
