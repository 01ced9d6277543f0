package com.netflix.mediaclient.service

import com.netflix.games.achievements.Achievements

/**
 * The running platform: the agent repository and the achievements client that the start created.
 */
class NetflixPlatform(private val repository: AgentRepository) {
    /** The game's achievements. */
    lateinit var achievements: Achievements
        internal set

    /** The agent repository. */
    fun agentRepository(): AgentRepository = repository
}
