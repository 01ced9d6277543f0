// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AuthType

class SignInSucceeded(val authType: AuthType) : DiscreteEvent()

class SignInFailed(val authType: AuthType) : DiscreteEvent()

class SignedOut : DiscreteEvent()
