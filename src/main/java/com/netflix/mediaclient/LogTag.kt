package com.netflix.mediaclient

/**
 * Base of a companion that carries its class's log tag.
 */
open class LogTag(val logTag: String)
