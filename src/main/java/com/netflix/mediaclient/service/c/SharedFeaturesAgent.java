package com.netflix.mediaclient.service.c;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * The agent holding the switches of the features that share state with the maker's other apps:
 * SSO, shared logout and the shared device id. All are on.
 */
public final class SharedFeaturesAgent extends com.netflix.mediaclient.service.ServiceAgent {
    private final boolean ssoDisabled = false;
    private final boolean sharedLogoutDisabled = false;
    private final boolean sharedDeviceIdDisabled = false;

    public SharedFeaturesAgent(PlatformClientContext platformClientContext, List<String> dependencies) {
        super(platformClientContext, dependencies);
    }

    @Override
    public void TimeoutError() {
        NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
    }

    /** Whether SSO is disabled. */
    public boolean isSsoDisabled() {
        return ssoDisabled;
    }

    /** Whether the shared logout is disabled. */
    public boolean isSharedLogoutDisabled() {
        return sharedLogoutDisabled;
    }

    /** Whether reading the device id from shared storage is disabled. */
    public boolean isSharedDeviceIdDisabled() {
        return sharedDeviceIdDisabled;
    }

    @Override
    public String NoConnectionError() {
        return "ssoConfig";
    }
}
