/*
 * Fetches the login configuration through the msl agent's web client and posts the outcome back
 * via the client's answer step. The latest successful result is kept, so a later callback request
 * is answered from it without a new fetch. The no-argument variant always fetches and only fills
 * the cache, while the callback variant uses the cache or fetches. A failed fetch leaves any
 * earlier value in place.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operations;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * Gets the login configuration before sign-in, and keeps it once it has it.
 */
final class MslLoginHandler {
    private final Context context;
    private final com.netflix.mediaclient.service.msl.MslAgent mslAgent;
    private NgpLoginConfigurationQuery.Data configuration;

    MslLoginHandler(Context context, com.netflix.mediaclient.service.msl.MslAgent mslAgent) {
        this.context = context;
        this.mslAgent = mslAgent;
    }

    /** Fetches the configuration ahead of a sign-in. */
    void ParseError() {
        fetch(null);
    }

    /** Tells the callback the configuration, fetching it when it is not kept yet. */
    void ParseError(UserAgent.NgpLoginConfigCallback callback) {
        if (configuration != null) {
            // Even a kept result goes through answer, so the callback is delivered the same way as
            // after a fetch.
            mslAgent.JSONException().answer(() -> callback.onLoginConfigSuccess(configuration));
        } else {
            fetch(callback);
        }
    }

    private void fetch(UserAgent.NgpLoginConfigCallback callback) {
        WebClient client = mslAgent.JSONException();
        NgpLoginConfigurationQuery query = new NgpLoginConfigurationQuery();
        NgpLoginConfigurationQuery.Data data;
        try {
            ApolloResponse<NgpLoginConfigurationQuery.Data> response = Operations.parseJsonResponse(query, client.backend().graphql(query.name()));
            data = response.data;
        } catch (org.json.JSONException | RuntimeException e) {
            data = null;
        }
        final NgpLoginConfigurationQuery.Data result = data;
        client.answer(() -> {
            if (result != null) {
                // The cache is written in the same posted step that notifies the callback, and a
                // null result never clears it.
                configuration = result;
            }
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onLoginConfigSuccess(result);
            } else {
                callback.onLoginConfigFail(new NetflixStatus(StatusCode.NGP_LOGIN_CONFIGURATION_FAILURE));
            }
        });
    }
}
