// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.ErrorType

/** An error of the given type, in the game-play session if there is one. */
class ErrorOccurred(
    val errorType: ErrorType,
    val details: ErrorDetails,
    val gamePlaySessionId: String?
) : DiscreteEvent() {
    override fun toString(): String = "ErrorOccurred($errorType, $details, ${super.toString()})"
}
