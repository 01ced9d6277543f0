/*
 * Defines the achievement states and the integer code stored for each. The codes rise as an
 * achievement moves from hidden to unlocked and notified. The companion groups the codes into
 * lists that the DAO queries and the predicates test with "in". It also builds a state from
 * boolean flags.
 */
package com.netflix.games.achievements.db

public enum class AchievementState(public val value: Int) {
  LOCKED_HIDDEN(0),
  LOCKED(2),
  LOCKED_AWAIT_SERVER_UNLOCK(3),
  UNLOCKED_NOTIFY_USER(4),
  UNLOCKED_AWAIT_SERVER_NOTIFY(5),
  UNLOCKED_NOTIFIED(6);

  internal companion object {
    /**
     * Looks up a state by its stored code. A code with no entry, such as 1, gives null.
     */
    val stateMap = entries.associateBy{it.value}

    val hiddenStates = listOf(LOCKED_HIDDEN.value)

    val lockedStates = listOf(LOCKED_HIDDEN.value, LOCKED.value, LOCKED_AWAIT_SERVER_UNLOCK.value)

    val awaitUnlockStates = listOf(LOCKED.value, LOCKED_AWAIT_SERVER_UNLOCK.value)
    // The user may or may not be informed
    val unlockedStates = listOf(UNLOCKED_NOTIFY_USER.value, UNLOCKED_AWAIT_SERVER_NOTIFY.value, UNLOCKED_NOTIFIED.value)

    /**
     * Unlike lockedStates, this list leaves out LOCKED_AWAIT_SERVER_UNLOCK.
     */
    private val hiddenOrLockedStates = listOf(LOCKED_HIDDEN.value, LOCKED.value)

    /**
     * The flags are checked in order: hidden, then notified, then locked. For example, locked and
     * notified together give UNLOCKED_NOTIFIED. This method never returns either of the
     * awaiting-server states.
     */
    fun fromFlags(isHidden: Boolean, isLocked: Boolean, isNotified: Boolean) : AchievementState {
      return if (isHidden) LOCKED_HIDDEN
      else if (isNotified) UNLOCKED_NOTIFIED
      else if (isLocked) LOCKED
      else UNLOCKED_NOTIFY_USER
    }

    fun isHiddenOrLocked(inState : AchievementState) =
      inState.value in hiddenOrLockedStates
    fun isLocked(inState : AchievementState) =
      inState.value in lockedStates
    fun isHidden(inState : AchievementState) =
      inState.value in hiddenStates
    fun isUnlocked(inState: AchievementState) =
      inState.value in unlockedStates

    fun isNotified(inState : AchievementState) =
      inState.value == UNLOCKED_NOTIFIED.value
    fun isAwaitingServerUnlock(inState : AchievementState) =
      inState.value == LOCKED_AWAIT_SERVER_UNLOCK.value
    fun isAwaitingServerNotify(inState : AchievementState) =
      inState.value == UNLOCKED_AWAIT_SERVER_NOTIFY.value
    fun isNotifyUser(inState : AchievementState) =
      inState.value == UNLOCKED_NOTIFY_USER.value
  }

}
