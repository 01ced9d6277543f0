// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.event.session

/** The profile whose session the logger keeps. */
data class ProfileGuid(val guid: String)
