/*
 * Tests the achievements feature under Robolectric: unlocking and listing through a signed-in SDK,
 * keeping unlocks while offline and retrying them later, the DAO's merge and flow queries on an
 * in-memory Room database, RFC 3339 time conversion and the feature flag. The achievement calls
 * answer through callbacks, so await turns each one into a blocking value by running TestSdk.idle
 * until the callback fires. network switches the shadowed active network, which decides whether an
 * unlock is sent at once or left pending.
 */
package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.room.Room
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.mediaclient.service.user.ACCOUNT
import com.netflix.mediaclient.service.user.StartedUser
import com.netflix.nfgsdk.TestSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Blocks until the callback given to call delivers a value, polling every 10 ms for at most 10
     * seconds. Each pass runs TestSdk.idle so that queued SDK work, and the callback it triggers,
     * can run on this thread; a delivered null looks the same as no answer, so the loop keeps
     * waiting in that case.
     */
    private fun <T> await(call: (com.netflix.games.util.Callback<T>) -> Unit): T {
        var result: T? = null
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            TestSdk.idle()
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * Starts the SDK, logs in with the default password and selects the account's own profile, so
     * the returned achievements client acts for a signed-in user with a chosen profile.
     */
    private fun signedIn(): Achievements {
        val user = StartedUser().apply { login(); select(ACCOUNT) }
        return user.sdk.platform.achievements
    }

    /**
     * Sets the shadowed active network to a connected Wi-Fi info when connected is true, or to no
     * active network at all when it is false; the false case is how these tests put the
     * achievements client offline.
     */
    private fun network(connected: Boolean) {
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /**
     * Online, an unlock of a name the backend knows answers OK with the achievement already
     * unlocked, and a follow-up listing shows it unlocked too, so the unlock reached the backend
     * and was not only kept locally.
     */
    @Test
    fun unlockOnlineIsKnownToTheBackendAndAnUnknownNameIsRefused() {
        val achievements = signedIn()
        val unlocked = await<UnlockAchievementResult> { achievements.unlockAchievement("champion", it) }
        assertEquals(AchievementStatus.OK, unlocked.status)
        assertTrue(unlocked.achievement!!.isUnlocked)

        val listed = await<AchievementsResult> { achievements.getAchievements(it) }
        assertTrue(listed.achievements!!.single { it.name == "champion" }.isUnlocked)

        // A name the backend does not list is refused with ERROR_UNKNOWN_ACHIEVEMENT.
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
            await<UnlockAchievementResult> { achievements.unlockAchievement("no_such_thing", it) }.status)
    }

    @Test
    fun unlockOfflineWaitsAndIsSentByTheNextOnlineCall() {
        val achievements = signedIn()
        // With no active network the unlock is accepted as OK_PENDING_ONLINE, and the offline
        // listing holds one entry that is still locked, so nothing is reported unlocked before the
        // backend confirms it.
        network(false)
        assertEquals(AchievementStatus.OK_PENDING_ONLINE, await<UnlockAchievementResult> { achievements.unlockAchievement("explorer", it) }.status)
        assertEquals(listOf(false), await<AchievementsResult> { achievements.getAchievements(it) }.achievements!!.map { it.isUnlocked })

        // Once connected, the next listing is the call that sends the pending unlock, so explorer
        // comes back unlocked.
        network(true)
        val listed = await<AchievementsResult> { achievements.getAchievements(it) }
        assertTrue(listed.achievements!!.single { it.name == "explorer" }.isUnlocked)
    }

    @Test
    fun anUnlockThatTheBackendRefusesIsTriedFiveTimes() {
        // The unknown name is queued while offline, and each of the six online listings may retry
        // it. Only five unlock lines appear under the log tag, so the sixth listing must not send
        // it again once the attempt limit has been reached.
        val achievements = signedIn()
        network(false)
        await<UnlockAchievementResult> { achievements.unlockAchievement("no_such_thing", it) }
        network(true)
        repeat(6) { await<AchievementsResult> { achievements.getAchievements(it) } }
        assertEquals(5, ShadowLog.getLogsForTag("nf_achievementService").count { it.msg.contains("unlock no_such_thing") })
    }

    @Test
    fun listingGivesTheBackendsAchievementsWithTheirState() {
        // first_win is unlocked on the backend, and unlockedTime is the millisecond value parsed
        // from its RFC 3339 time, the same value the conversion test below expects.
        val listed = await<AchievementsResult> { signedIn().getAchievements(it) }
        assertEquals(AchievementStatus.OK, listed.status)
        val firstWin = listed.achievements!!.single { it.name == "first_win" }
        assertEquals("First win", firstWin.title)
        assertTrue(firstWin.isUnlocked)
        assertEquals(1672531200000L, firstWin.unlockedTime)
    }

    @Test
    fun mergeKeepsTheMoreAdvancedStateAndTheHigherCounts() = runBlocking {
        // Each DAO test builds its own in-memory database, so rows never carry over between tests;
        // main-thread queries are allowed because runBlocking runs the suspend calls on the test
        // thread.
        val dao = Room.inMemoryDatabaseBuilder(context, AchievementDatabase::class.java).allowMainThreadQueries().build().achievementDao()
        // Row a starts as UNLOCKED_NOTIFIED with one attempt and row b as LOCKED; the merge then
        // offers a with a lower state but three attempts, and b with a more advanced state.
        dao.saveAchievements(AchievementEntry("a", "u", "g", AchievementState.UNLOCKED_NOTIFIED.value, numberUnlockAttempt = 1),
            AchievementEntry("b", "u", "g", AchievementState.LOCKED.value))
        dao.mergeAchievements(AchievementEntry("a", "u", "g", AchievementState.LOCKED.value, numberUnlockAttempt = 3),
            AchievementEntry("b", "u", "g", AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.value))

        // Traced per row: a keeps UNLOCKED_NOTIFIED but takes the count 3, and b moves up to
        // LOCKED_AWAIT_SERVER_UNLOCK. State and attempt count are therefore merged separately,
        // each keeping the more advanced or higher value.
        val merged = dao.getAchievements("u").associateBy { it.id }
        assertEquals(AchievementState.UNLOCKED_NOTIFIED.value, merged["a"]!!.state)
        assertEquals(3, merged["a"]!!.numberUnlockAttempt)
        assertEquals(AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.value, merged["b"]!!.state)
    }

    @Test
    fun achievementsFlowGivesTheRowsInTheAskedStates() = runBlocking {
        val dao = Room.inMemoryDatabaseBuilder(context, AchievementDatabase::class.java).allowMainThreadQueries().build().achievementDao()
        dao.saveAchievements(AchievementEntry("a", "u", "g", AchievementState.UNLOCKED_NOTIFIED.value),
            AchievementEntry("b", "u", "g", AchievementState.LOCKED.value))
        // Only a comes back, because unlockedStates includes UNLOCKED_NOTIFIED but not LOCKED;
        // first() takes the flow's first emission instead of waiting for later changes.
        assertEquals(listOf("a"), dao.getAchievementsFlow("u", AchievementState.unlockedStates).first().map { it.id })
    }

    /**
     * A well-formed time converts to milliseconds. An unparseable one leaves an ErrorOccurred
     * event whose details name is ERROR_INTERNAL as the last logged event, and the value it
     * returns is not checked.
     */
    @Test
    fun badRfc3339TimeReportsAnInternalError() {
        val cl = com.netflix.games.achievements.c.AchievementActionLogger()
        assertEquals(1672531200000L, AchievementUtils.convertRfc3339ToUnixTime("2023-01-01T00:00:00.000Z", AchievementActionType.getAchievements, "a", cl))

        AchievementUtils.convertRfc3339ToUnixTime("yesterday", AchievementActionType.getAchievements, "a", cl)
        assertEquals("ERROR_INTERNAL", (Logger.loggedEvents.last() as ErrorOccurred).details.name)
    }

    /**
     * Four threads each convert 500 strings that cycle through days 1 to 28 of one month. Index d
     * gives the day d % 28 + 1, and the expected value is the first day's value plus d % 28 times
     * 86,400,000 ms; for example, d = 30 gives day 3, two days later.
     */
    @Test
    fun timesConvertedAtOnceOnSeveralThreadsAreEachRight() {
        val cl = com.netflix.games.achievements.c.AchievementActionLogger()
        val wrong = AtomicInteger()
        (1..4).map {
            thread {
                repeat(500) { day ->
                    val text = "2023-01-%02dT00:00:00.000Z".format(day % 28 + 1)
                    // Any mismatch is counted rather than asserted inside the thread, because an
                    // assertion failing on a worker thread would not fail the test; join waits for
                    // all four threads before the count is read.
                    if (AchievementUtils.convertRfc3339ToUnixTime(text, AchievementActionType.getAchievements, "a", cl) != 1672531200000L + day % 28 * 86_400_000L) wrong.incrementAndGet()
                }
            }
        }.forEach { it.join() }
        assertEquals(0, wrong.get())
    }

    @Test
    fun featureFlagIsReadThroughThePlatform() {
        // The SDK is started first because the flag is read through the started platform.
        TestSdk.start()
        assertTrue(AchievementUtils.isFeatureEnabled)
    }
}
