package com.netflix.games

/**
 * A result of the games code: a value, or an error.
 */
sealed class Outcome<out A, out X : Any> {
    /** Success, with its value. */
    data class Success<out A>(val value: A) : Outcome<A, Nothing>()

    /** Failure, with its error. */
    data class Failure<out X : Any>(val error: X) : Outcome<Nothing, X>() {
        fun JSONException(): X = error
    }
}
