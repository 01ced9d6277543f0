package com.netflix.nfgsdk.internal.g;

import com.netflix.mediaclient.service.ServiceAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.UUID;

/**
 * The game-play session agent: the id of the current play session, which ends at logout.
 */
public final class PlaySessionAgent extends ServiceAgent {
    private volatile String gamePlaySessionId;

    public PlaySessionAgent(PlatformClientContext platformClientContext, List<String> dependencies) {
        super(platformClientContext, dependencies);
    }

    @Override
    public void TimeoutError() {
        gamePlaySessionId = UUID.randomUUID().toString();
        NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
    }

    /** The id of the current game-play session. */
    public String getGamePlaySessionId() {
        return gamePlaySessionId;
    }

    /** Ends the session and its token, at logout; a new session starts. */
    public void endSession() {
        gamePlaySessionId = UUID.randomUUID().toString();
    }

    @Override
    public String NoConnectionError() {
        return "gamePlaySession";
    }
}
