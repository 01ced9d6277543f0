package com.netflix.games.util

/**
 * Receives the result of a call, on the main thread.
 */
fun interface Callback<T> {
    fun onResult(result: T)
}
