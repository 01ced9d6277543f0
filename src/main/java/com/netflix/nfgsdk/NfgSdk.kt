package com.netflix.nfgsdk

import android.content.Context
import com.netflix.games.achievements.AchievementsClientFactory
import com.netflix.games.c.NoConnectionError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.JSONException
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The SDK's start: a game calls it with its Context. It creates the platform, the agent repository
 * and the agents, and inits them; the listener hears each agent's init result.
 */
object NfgSdk {
    @JvmStatic
    fun start(context: Context, listener: JSONException.InitListener): NetflixPlatform {
        val clientContext = PlatformClientContext(context)
        val repository = JSONException(NgpStoreApi(clientContext.ParseError()), listener)
            .add(com.netflix.mediaclient.service.c.ParseError(clientContext, emptyList()))
            .add(com.netflix.mediaclient.service.logging.NoConnectionError(clientContext, emptyList()))
            .add(com.netflix.mediaclient.service.deviceauth.ParseError(clientContext, listOf("ssoConfig")) { source, code, throwable ->
                Log.ParseError("nf_deviceAuth", throwable, "%s failure %s", source, code)
            })
            .add(com.netflix.mediaclient.service.msl.NoConnectionError(clientContext, emptyList()))
            .add(com.netflix.nfgsdk.internal.g.NetworkError(clientContext, emptyList()))
            .add(UserAgentImpl(clientContext, listOf("ssoConfig", "logging", "deviceAuth", "msl")))
            .add(GameUserManagerImpl(clientContext, listOf("user")))
            .add(com.netflix.mediaclient.service.Request(clientContext, emptyList()))
        val platform = NetflixPlatform(repository)
        platform.achievements = AchievementsClientFactory.create(clientContext.ParseError(), platform, NoConnectionError())
        NetflixPlatformProvider.setNetflixPlatform(platform)
        repository.init()
        return platform
    }
}
