/*
 * Keeps the signed-in user and profile state, and drives login, profile selection and logout
 * through helper flows. The agent framework calls AuthFailureError(agentRepository) first, which
 * builds userManager and mslLoginHandler. TimeoutError then restores stored state and starts the
 * startup workflow. SSO and password logins report back through private completion methods. Every
 * logout path passes through checkLogoutPreconditions, whose logoutInProgress flag stops logouts
 * from overlapping. doLogout clears the tokens, session and user data, then notifies the
 * registered listeners.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This agent saves the current user and offers user state related operations and service.
 */
class UserAgentImpl(
    clientContext: PlatformClientContext?,
    dependencies: List<String>
) : com.netflix.mediaclient.service.ServiceAgent(clientContext!!, dependencies),
    UserAgent, com.netflix.mediaclient.service.user.b.StartupWorkflowListener {

    /**
     * Each agent is looked up in the repository on first use. The !! throws if that agent is not
     * registered.
     */
    private val loggingAgent by lazy {
        getAgentRepository().getAgent(com.netflix.mediaclient.service.logging.LoggingAgent::class.java)!!
    }
    private val mslAgent by lazy {
        getAgentRepository().getAgent(com.netflix.mediaclient.service.msl.MslAgent::class.java)!!
    }
    private val deviceAuthAgent by lazy { getAgentRepository().getAgent(DeviceAuthAgent::class.java)!! }

    /**
     * Set by checkLogoutPreconditions when a logout starts. It is cleared when the logout request
     * finishes, after an MSL logout, and at the start of loginUser.
     */
    private val logoutInProgress = AtomicBoolean(false)

    /**
     * A concurrent key set, so listeners can be added or removed from any thread while
     * notifications iterate over it. Adding the same listener twice has no effect.
     */
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()

    /**
     * Assigned in AuthFailureError(agentRepository). Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userManager: UserManager
    private var mslLoginHandler: MslLoginHandler? = null
    /**
     * Assigned in TimeoutError. Both logout paths call deleteSsoToken on it, so they depend on
     * TimeoutError having run.
     */
    private lateinit var sSOTokenManager: SsoTokenManager

    /**
     * A one-shot flag set through ParseError(Boolean) and consumed by oneTimeDeleteUserData.
     */
    private var deleteUserDataPending = false

    companion object {
        /**
         * Preference key that stores the current time in milliseconds whenever an SSO or password
         * login starts.
         */
        internal const val KEY_LAST_LOGOUT_NGP_SERVICED_TIME = "pref_ngp_logout_serviced_time"
    }

    fun VolleyError(): Set<UserStatusListener> {
        return listeners
    }

    fun EventSender(): UserManager {
        return userManager
    }

    fun send(): SsoTokenManager {
        return sSOTokenManager
    }

    override fun getAgentRepository(): com.netflix.mediaclient.service.AgentRepository {
        return super.getAgentRepository()
    }

    /**
     * Must run before ParseError(Status), TimeoutError and getNgpLoginConfiguration, because they
     * use userManager or mslLoginHandler.
     */
    override fun AuthFailureError(agentRepository: com.netflix.mediaclient.service.AgentRepository) {
        super.AuthFailureError(agentRepository)
        userManager = UserManager(AuthFailureError(), getMainHandler(), agentRepository)
        mslLoginHandler = MslLoginHandler(getContext(), mslAgent)
    }

    override fun ParseError(status: Status) {
        Log.NetworkError("nf_userAgent", "Initialization was success: ${status.isSucceeded}")
        // The MSL token check below uses getCurrentProfileGuid(). When there is no current
        // profile, that guid is null.
        NoConnectionError(status)
        // The current profile guid isn't known to the MSL token store
        if (!mslAgent.hasUserIdToken(getCurrentProfileGuid())) {
            mslLoginHandler!!.ParseError()
        }
    }

    override fun NoConnectionError() = "user"

    /**
     * The order matters. The SSO token manager and game service client are set up first. Then
     * userManager restores stored state. The startup workflow starts last, so it sees the restored
     * user.
     */
    @Throws(org.json.JSONException::class)
    override fun TimeoutError() {
        sSOTokenManager = SsoTokenManager(getContext(), getAgentRepository())
        val nfGameServiceClient = com.netflix.mediaclient.e.GameServiceClient.INSTANCE
        nfGameServiceClient.JSONException(getContext(), deviceAuthAgent.`Request$ResourceLocationType`())
        userManager.restoreFromStorage()
        if (com.netflix.mediaclient.util.BuildSwitches.NetworkError) {
            Log.JSONException("nf_userAgent","Registering headless auth receiver")
            val loginIntent = IntentFilter("com.netflixgames.HEADLESS_LOGIN")
            val logoutIntent = IntentFilter("com.netflixgames.HEADLESS_LOGOUT")
            val headlessAuthReceiver = HeadlessAuthReceiver(this)
            // From API 33 (TIRAMISU) the export flag is passed explicitly. Older releases use the
            // overload with a null permission and a null handler, so broadcasts are delivered on
            // the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(
                    headlessAuthReceiver,
                    loginIntent,
                    Context.RECEIVER_EXPORTED
                )
                getContext().registerReceiver(
                    headlessAuthReceiver,
                    logoutIntent,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                getContext().registerReceiver(headlessAuthReceiver, loginIntent, null,null)
                getContext().registerReceiver(headlessAuthReceiver, logoutIntent, null,null)
            }
        }
        com.netflix.mediaclient.service.user.b.StartupWorkflow.NetworkError(getAgentRepository(), userManager).JSONException(this)
    }

    /**
     * Called when the gamerAccessToken has been renewed; updates the token of the current profile.
     */
    override fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String?) {
        // A null or empty token is ignored. With no current profile the token is dropped.
        // Otherwise the updated profile is written back through addOrReplaceProfile.
        if (StringUtils.isNotEmpty(renewedGamerAccessToken)) {
            val userProfile = getCurrentProfile()
            if (null != userProfile) {
                Log.AuthFailureError("nf_userAgent", "onGamerAccessTokenRenewed updating gamerAccessToken")
                userProfile.setGamerAccessToken(renewedGamerAccessToken)
                userManager.addOrReplaceProfile(userProfile)
            }
        }
    }

    override fun startSsoFlow() {
        var context = getContext()
        // The time is stored and applied before any UI or network step, so it is recorded even
        // when SSO is disabled.
        com.netflix.mediaclient.util.PreferenceUtils.putLong(context, KEY_LAST_LOGOUT_NGP_SERVICED_TIME, System.currentTimeMillis())
        com.netflix.mediaclient.util.PreferenceUtils.apply(context)
        val ssoAgent = getAgentRepository().getAgent(com.netflix.mediaclient.service.c.SharedFeaturesAgent::class.java)!!
        if (ssoAgent.isSsoDisabled) {
            // If SSO is disabled, always show login UI
            Log.AuthFailureError("nf_userAgent", "startSsoFlow sso flow disabled.")
            AuthFailureError().navigator.showLoginPasswordUi()
            return
        }
        // If we have SsoToken, try to sign in with it
        SsoLoginFlow(
            getMainHandler(),
            this,
            mslAgent,
            getAgentRepository().ngpStore
        ).startSsoLogin { status -> onSsoLoginComplete(status) }
    }

    /**
     * This method gets called by SSO login request
     */
    private fun onSsoLoginComplete(status: Status) {
        Log.NetworkError("nf_userAgent", "onSsoLoginComplete $status")
        // A success opens the profile gate. SIGNIN_NO_SSO_TOKEN, CONSUME_SSO_TOKEN_FAILURE or
        // CONSUME_SSO_TOKEN_INVALID fall back to the password UI. Any other failure, such as a
        // network error, opens the error activity for that status.
        if (status.isSucceeded) {
            AuthFailureError().navigator.showProfileGate(ProfileGateReason.ssoTokenSignIn)
            return
        }
        if (status.statusCode == StatusCode.SIGNIN_NO_SSO_TOKEN ||
            status.statusCode == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
            status.statusCode == StatusCode.CONSUME_SSO_TOKEN_INVALID
        ) {
            AuthFailureError().navigator.showLoginPasswordUi()
        } else {
            AuthFailureError().navigator.launchErrorActivityForStatus(status)
        }
    }

    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) {
        val ssoAgent = getAgentRepository().getAgent(com.netflix.mediaclient.service.c.SharedFeaturesAgent::class.java)!!
        // When the check is disabled, the callback is answered with false directly on the calling
        // thread. The store is not read.
        if (ssoAgent.isSharedLogoutDisabled) {
            Log.AuthFailureError("nf_userAgent", "performSharedLogoutCheck:: disabled")
            callback.onSharedLogoutCheckDone(false)
            return
        }

        getAgentRepository().ngpStore
            .readLogoutStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob?> {
                // Only a non-null blob written by a different package counts. A logout this app
                // recorded itself is rejected here.
                override fun isResponseValid(response: NgpStoreApi.LogoutStoreBlob?): Boolean {
                    return response != null && getContext().packageName != response.writer
                }

                override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                    var sharedLogoutNeeded = false
                    if (UserAgentResults.isLoggedOutElsewhere(
                            getContext(),
                            logoutStore
                        )
                    ) {
                        sharedLogoutNeeded = true
                    } else {
                        Log.AuthFailureError(
                            "nf_userAgent",
                            "${getContext().packageName} onNgpStoreReadDone logoutStore is null"
                        )
                    }
                    // The result is posted through the main handler, whether or not the store
                    // showed a logout elsewhere.
                    UserAgentResults.notifySharedLogoutCheck(getMainHandler(), sharedLogoutNeeded, callback)
                }
            })
    }

    override fun loginUser(loginParams: LoginParams, callback: UserAgentCallback) {
        Log.NetworkError("nf_userAgent", "loginUser activateAccByEmailPassword")
        val context = getContext()
        com.netflix.mediaclient.util.PreferenceUtils.putLong(context, KEY_LAST_LOGOUT_NGP_SERVICED_TIME, System.currentTimeMillis())
        com.netflix.mediaclient.util.PreferenceUtils.apply(context)
        // Clears a stale logout flag. Without this, a logout left unfinished before this login
        // would make later logouts return OK without doing anything.
        logoutInProgress.set(false)
        PasswordLoginFlow(getMainHandler(), this, mslAgent)
            .passwordLogin(
                loginParams,
                PasswordLoginFlow.PasswordLoginCallback { status -> onPasswordLoginComplete(callback, status) })
    }

    /**
     * This method gets called by password login request
     */
    private fun onPasswordLoginComplete(callback: UserAgentCallback, status: Status) {
        Log.NetworkError("nf_userAgent", "onPasswordLoginComplete status=$status")
        // The caller is told the result even on failure. Listeners hear about a login only when it
        // succeeded and a current user exists.
        UserAgentResults.notifyLogin(getMainHandler(), status, userManager.getCurrentUser(), callback)
        if (status.isSucceeded) {
            if (null != userManager.getCurrentUser()) {
                UserEventNotifier.notifyLogin(getMainHandler(), listeners)
            }
        }
    }

    fun ParseError(deleteUserDataPending: Boolean) {
        this.deleteUserDataPending = deleteUserDataPending
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Returns true at most once each time the flag is set. For example, after ParseError(true),
     * the first call returns true and the next call returns false.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        if (deleteUserDataPending) {
            deleteUserDataPending = false
            return true
        }
        return false
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        // Throws NullPointerException if AuthFailureError(agentRepository) has not yet created the
        // handler.
        mslLoginHandler!!.ParseError(callback)
    }

    override fun getCurrentAppLanguage(): String {
        val profile = userManager.getCurrentProfile()
        // If the profile language is, for example, "fr", then "fr" is returned. If there is no
        // profile or the language is empty, the device language manager's current tag is used.
        return if (profile != null && StringUtils.isNotEmpty(profile.getPrimaryLanguage())) {
            profile.getPrimaryLanguage()!!
        } else {
            com.netflix.games.LanguageManagerProvider.getLanguageManager(getContext()).currentLanguage().languageTag()
        }
    }

    override fun getCurrentProfile() = userManager.getCurrentProfile()

    /**
     * Returns null when no profile is selected. getCurrentPlayerId below follows the same rule.
     */
    override fun getCurrentProfileGuid(): String? {
        val profile = userManager.getCurrentProfile()
        if (profile != null) {
            return profile.getProfileGuid()
        }
        return null
    }

    override fun getCurrentPlayerId(): String? {
        val profile = userManager.getCurrentProfile()
        if (profile != null) {
            return profile.getUcid()
        }
        return null
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return userManager.NoConnectionError()
    }

    override fun isCurrentProfileActivated() = userManager.isProfileActivated()

    override fun getUserState() = userManager.getUserState()

    /**
     * Returns null when userManager has no profile list. Otherwise the list is copied into an
     * array.
     */
    override fun getAllProfiles() = userManager.ServerError()?.toTypedArray()

    override fun selectProfile(
        profileId: String?,
        pin: String?,
        selectProfileCallback: UserAgentCallback?
    ) {
        Log.NetworkError("nf_userAgent", "selectProfile $profileId")
        // Connectivity alone picks the online or offline flow. Both receive the same profile id,
        // PIN and callback, any of which may be null.
        if (com.netflix.mediaclient.util.ConnectivityUtils.isNetworkConnected(getContext())) {
            com.netflix.mediaclient.service.user.ProfileOnlineFlow(
                getMainHandler(),
                this,
                mslAgent,
                loggingAgent
            ).AuthFailureError(profileId, pin, selectProfileCallback)
        } else {
            ProfileOfflineFlow(
                getMainHandler(),
                this,
                mslAgent,
                loggingAgent
            )
                .AuthFailureError(profileId, pin, selectProfileCallback)
        }
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback) {
        Log.NetworkError("nf_userAgent", "refreshProfiles")
        RefreshAccountWorkflow(this).NetworkError(callback, false)
    }

    /**
     * Returns true when the caller must stop, after the callback has already been answered. The
     * checks run in this order: initialization (values()), signed-in state, then logoutInProgress.
     * getAndSet claims the flag only when the first two checks pass, so a false result means the
     * caller now holds the flag and must clear it.
     */
    @Synchronized
    private fun checkLogoutPreconditions(callback: UserAgentCallback?): Boolean {
        if (!values()) {
            Log.JSONException("nf_userAgent", "Can't log user out because agent has not been initialized!")
            val status = com.netflix.mediaclient.android.app.CommonStatus.USER_AGENT_NOT_INITIALIZED
            com.netflix.cl.Logger.logEvent(ErrorOccurred(
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            ))
            // Only this case reports a failure status and logs an ErrorOccurred event. A user who
            // is already signed out, or a logout already running, gets OK.
            callback?.onLogoutComplete(status, null)
            return true
        }
        if (!isUserLoggedIn()) {
            Log.JSONException("nf_userAgent", "User is already signed out")
            val status = com.netflix.mediaclient.android.app.CommonStatus.OK
            callback?.onLogoutComplete(status, null)
            return true
        }
        if (logoutInProgress.getAndSet(true)) {
            Log.JSONException("nf_userAgent", "Logout is in progress... No need to try new one before we complete current request")
            val status = com.netflix.mediaclient.android.app.CommonStatus.OK
            callback?.onLogoutComplete(status, null)
            return true
        }
        return false
    }

    override fun requestMslLogout() {
        // The SSO token is deleted before the precondition check. It is removed even when the
        // logout itself is then skipped.
        sSOTokenManager.deleteSsoToken("requestMslLogout")
        Log.NetworkError("nf_userAgent", "performMslLogout")

        if (checkLogoutPreconditions(null)) {
            return
        }

        val logoutCompletion = UserAgent.LogoutReason.MSL.NoConnectionError()
        com.netflix.mediaclient.service.SharedStateEvents.logoutStarted(logoutCompletion)

        val logoutCredentials = LogoutCredentials(
            getMSLUserCredentialRegistry().userId,
            null,
            userManager.NoConnectionError()
        )

        // The request gets no callback, so local logout runs right away without waiting for the
        // backend response.
        com.netflix.mediaclient.service.user.a.LogoutRequest(JSONException(), null)
            .AuthFailureError()
        Log.NetworkError("nf_userAgent", "Logout is required by backend, not waiting for logout response")
        doLogout(UserAgent.LogoutReason.MSL)
        // Cleared here because no request callback exists to clear it.
        logoutInProgress.set(false)
    }

    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performClientLogout(logoutReason, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        val ssoAgent = getAgentRepository().getAgent(com.netflix.mediaclient.service.c.SharedFeaturesAgent::class.java)!!
        if (ssoAgent.isSharedLogoutDisabled) {
            Log.AuthFailureError("nf_userAgent", "requestSharedLogout disabled")
            return
        }
        performClientLogout(UserAgent.LogoutReason.SharedLogout, null)
    }

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.UserInitiated, callback)
    }

    @Synchronized
    private fun performClientLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.NetworkError("nf_userAgent", "logoutUser: logoutReason=$logoutReason")
        // delete sso token
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            Log.NetworkError("nf_userAgent", "${getAppPackageName()} performClientLogout: deleteSsoToken")
            sSOTokenManager.deleteSsoToken("performClientLogout")
        }

        if (checkLogoutPreconditions(callback)) {
            return
        }

        val logoutCompletion = logoutReason.NoConnectionError()
        com.netflix.mediaclient.service.SharedStateEvents.logoutStarted(logoutCompletion)

        val logoutCredentials = LogoutCredentials(
            getMSLUserCredentialRegistry().userId,
            null,
            userManager.NoConnectionError()
        )

        com.netflix.mediaclient.service.user.a.LogoutRequest(
            JSONException(),
            object : com.netflix.mediaclient.service.user.a.LogoutRequest.Callback {
                // The flag stays held until the backend answers. A logout requested in the
                // meantime gets OK from checkLogoutPreconditions without starting a second
                // request.
                override fun onLogoutRequestDone(message: String?, res: Status) {
                    logoutInProgress.set(false)
                    if (res.isSucceeded) {
                        Log.NetworkError("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...")
                    } else {
                        Log.JSONException("nf_userAgent", "Logout was user initiated and it was NOT successfully registered with backend, clear user data...")
                    }

                    // Log user out de facto, as user is logged out from user point of view
                    doLogout(logoutReason)
                    notifyLogoutCallback(com.netflix.mediaclient.android.app.CommonStatus.OK, null, callback)
                }
            }
        ).AuthFailureError()
    }

    private fun notifyLogoutCallback(status: Status, message: String?, callback: UserAgentCallback?) {
        callback?.onLogoutComplete(status, message)
    }

    private fun reinit() {
        // On the main thread the logging agent is re-initialized directly, and any exception
        // reaches the caller. From other threads the call is posted, and reinitSafely catches the
        // exception so it cannot escape from the main looper.
        if (ThreadUtils.isMainThread()) {
            loggingAgent.Request()
            return
        }
        getMainHandler().post { reinitSafely() }
    }

    private fun reinitSafely() {
        try {
            loggingAgent.Request()
        } catch (e: Throwable) {
            Log.NetworkError("nf_userAgent", e, "Failed log re-init!")
        }
    }

    /**
     * The order is: log SignedOut, re-initialize logging, reset the language, sign out in
     * userManager, clear MSL tokens, end the play session if that agent exists, clear user data,
     * reset the menu. Listeners are notified last, so they see state that is already cleared.
     */
    private fun doLogout(reason: UserAgent.LogoutReason) {
        com.netflix.cl.Logger.logEvent(SignedOut())
        reinit()
        com.netflix.games.LanguageManagerProvider.getLanguageManager(getContext()).resetToDeviceLanguage()
        // Ask userManager to logout
        userManager.onLogout(reason)
        mslAgent.clearUserIdTokens()
        // If the repository has no PlaySessionAgent, this step is skipped.
        var tokenAgent = getAgentRepository().getAgent(com.netflix.nfgsdk.internal.g.PlaySessionAgent::class.java)
        if (tokenAgent != null) {
            Log.NetworkError("nf_userAgent", "doLogout clearing offline token")
            tokenAgent.endSession()
        }
        userManager.clearUserData()
        GamesMenuPopupWindow.reset()
        UserEventNotifier.notifyLogout(getMainHandler(), listeners, reason)
    }

    /**
     * Clears stored user data only. There is no logout event, no token clearing and no listener
     * notification.
     */
    fun sendPriority() {
        userManager.clearUserData()
    }

    override fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry? {
       // Returns null for a null or empty id, or for a profile that has no MSL user id token.
       // Otherwise it returns a CredentialsProfile for that id.
       return if (StringUtils.isEmpty(profileId)) {
            null
        } else if (mslAgent.hasUserIdToken(profileId)) {
            Log.AuthFailureError("CredentialsHelper", "MSL store know for profile %s", profileId)
            CredentialsProfile(profileId)
        } else {
            Log.ParseError("CredentialsHelper", "MSL store does not know for profile %s", profileId)
           null
        }
    }

    /**
     * Any state other than NotSignedIn counts as signed in.
     */
    override fun isUserLoggedIn(): Boolean =
        userManager.getUserState() !== UserAgent.UserState.NotSignedIn
}
