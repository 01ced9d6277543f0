/*
 * Builds the SDK in one call: a single PlatformClientContext is shared by all eight agents, which
 * are added in a fixed order to a repository backed by the NGP store. Each agent gets a list of
 * the names it depends on, such as "user" for GameUserManagerImpl, and the listener passed in goes
 * to the repository. The platform that is returned is the same object handed to the provider.
 */
package com.netflix.nfgsdk

import android.content.Context
import com.netflix.games.achievements.AchievementsClientFactory
import com.netflix.games.c.GamesLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.c.SharedFeaturesAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentImpl
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.g.PlaySessionAgent
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The SDK's start: a game calls it with its Context. It creates the platform, the agent repository
 * and the agents, and inits them; the listener hears each agent's init result.
 */
object NfgSdk {
    @JvmStatic
    fun start(context: Context, listener: AgentRepository.InitListener): NetflixPlatform {
        val clientContext = PlatformClientContext(context)
        // Dependencies are named by string, not by agent object, and the device-auth agent also
        // gets a callback that hands each failure's source, code and throwable to Log.ParseError
        // under the nf_deviceAuth tag.
        val repository = AgentRepository(NgpStoreApi(clientContext.context), listener)
            .add(SharedFeaturesAgent(clientContext, emptyList()))
            .add(LoggingAgent(clientContext, emptyList()))
            .add(DeviceAuthAgentImpl(clientContext, listOf("ssoConfig")) { source, code, throwable ->
                Log.ParseError("nf_deviceAuth", throwable, "%s failure %s", source, code)
            })
            .add(MslAgent(clientContext, emptyList()))
            .add(PlaySessionAgent(clientContext, emptyList()))
            .add(UserAgentImpl(clientContext, listOf("ssoConfig", "logging", "deviceAuth", "msl")))
            .add(GameUserManagerImpl(clientContext, listOf("user")))
            .add(GameFeaturesAgent(clientContext, emptyList()))
        val platform = NetflixPlatform(repository)
        platform.achievements = AchievementsClientFactory.create(clientContext.context, platform, GamesLogger())
        // The platform, with achievements already attached, is published before init() starts, so
        // it is already in place while the agents initialize.
        NetflixPlatformProvider.setNetflixPlatform(platform)
        repository.init()
        return platform
    }
}
