package com.netflix.mediaclient.ui.achievements

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.netflix.games.achievements.AchievementStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.R

/**
 * The achievements tray: the user's achievements by sublist.
 */
class AchievementsTrayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = SublistTitlesController(this)
        setContentView(EpoxyRecyclerView(this).apply {
            id = R.id.achievements_list
            layoutManager = StickyHeaderLinearLayoutManager(context)
            // The cards set their own alpha (a locked one is dimmed), which an add animation would undo.
            itemAnimator = null
            setController(controller)
        })
        NetflixPlatformProvider.getNetflixPlatform()?.achievements?.getAchievements { result ->
            if (result.status == AchievementStatus.OK) {
                controller.setData(result.achievements)
            }
        }
    }
}
