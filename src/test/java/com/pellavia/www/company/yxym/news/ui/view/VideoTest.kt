/*
 * Tests the video features under Robolectric: the short-video pager opened from a type 13 column,
 * its pages' like, comment, share and report actions, the inline video rows and live row of a type
 * 8 column, and the full-screen PlayerActivity. Lists are NewsListFragment instances from the
 * "/news/list" route for model 173, added to a bare FragmentActivity. A tap on a row is caught as
 * the Intent Robolectric recorded, and the target activity is then built from that Intent.
 * Playback rests on the ShadowMediaPlayer info set in start, and release stops every video after
 * each test so none plays into the next. Likes are read back through AppPreferences.isDigg and
 * reports from the server data held by AppRun.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.ui.PlayerActivity
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.comm.utils.VideoAction
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.AppConfig
import unnamed.AppPreferences

/** The video column, the short-video pager and its pages, the inline video rows and the full-screen player. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @Before
    fun start() {
        AppRun.start()
        // Robolectric's MediaPlayer decodes nothing: every video is taken as 10 s long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    @After
    fun release() = VideoProxy.releaseAllVideos()

    /** The video column (type 13) as the news index opens it, and a tap on its [row]: the pager it starts. */
    private fun openPagerAt(row: Int): NewsVideoActivity {
        // Robolectric records the activity a tap starts but does not open it, so the host only
        // collects that Intent.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val column = ColumnEntity().apply { channelId = 11; type = 13 }
        // The BOOLEAN extra is set only for this type 13 list, not for the type 8 lists below.
        val list = ARouter.getInstance().build("/news/list").withString("modelid", "173")
            .withParcelable("DATA", column).withBoolean("BOOLEAN", true).navigation() as NewsListFragment
        // commitNow adds the fragment at once, so its binding exists when the wait below starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // Waits for all 3 items and for the holder at row, so the click below lands on a laid-out
        // view.
        AppRun.waitUntil { (list.binding.c.adapter as? NewsListAdapter)?.data?.size == 3 && list.binding.c.findViewHolderForAdapterPosition(row) != null }
        list.binding.c.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        lateinit var intent: Intent
        AppRun.waitUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null }
        assertEquals(NewsVideoActivity::class.java.name, intent.component!!.className)
        // Built from the captured Intent, so the pager gets the same extras the list sent.
        return Robolectric.buildActivity(NewsVideoActivity::class.java, intent).setup().get()
    }

    private fun NewsVideoActivity.page(contentId: Int): NewsVideoFragment {
        lateinit var page: NewsVideoFragment
        // Only a resumed page matches, so a page that is created but not resumed is skipped; the
        // entity's contentid then picks the item.
        AppRun.waitUntil {
            supportFragmentManager.fragments.filterIsInstance<NewsVideoFragment>()
                .firstOrNull { it.isResumed && it.entity?.contentid == contentId }?.also { page = it } != null
        }
        return page
    }

    private fun pickInLatestDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val adapter = dialog.getListAdapter()!!
        // getItems$core is the JVM name Kotlin gives an internal getter of the core module, so it
        // and itemClicked are reached by reflection.
        val items = adapter.javaClass.getMethod("getItems\$core").invoke(adapter) as List<*>
        // Items are compared by their toString, so text must match the shown label exactly; its
        // index becomes the clicked position.
        adapter.javaClass.getMethod("itemClicked", Int::class.java).invoke(adapter, items.map { it.toString() }.indexOf(text))
    }

    @Test
    fun videoColumnTapOpensThePagerAtTheItemAndSwipingPlaysTheNext() {
        // Row 1 opens the pager at position 1 of 3, which is the page of item 1102.
        val pager = openPagerAt(1)
        assertEquals(3, pager.binding.pager.adapter!!.itemCount)
        assertEquals(1, pager.binding.pager.currentItem)
        val second = pager.page(1102)
        assertEquals("清晨的渡口", second.binding.l.text.toString())
        AppRun.waitUntil { second.binding.g.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // without praise data the first like counts 1 and locks the button
        second.binding.d.performClick()
        AppRun.waitUntil { AppPreferences.isDigg("1102") }
        assertEquals("1", second.binding.f.text.toString())
        assertFalse(second.binding.d.isEnabled)

        // Moving the pager to position 2 brings up the page of item 1103, which starts playing
        // without a tap.
        pager.binding.pager.currentItem = 2
        val third = pager.page(1103)
        assertEquals("灯会祈福", third.binding.l.text.toString())
        AppRun.waitUntil { third.binding.g.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // one video plays at a time
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, second.binding.g.currentState)
    }

    @Test
    fun videoPagePlaysLikesCommentsSharesAndReports() {
        val page = openPagerAt(0).page(1101)
        // Progress above 0 shows that playback has moved on, not only started.
        AppRun.waitUntil { page.binding.g.currentState == GSYVideoView.CURRENT_STATE_PLAYING && page.binding.h.progress > 0 }
        // a touch on the video pauses it
        val surface = page.binding.g.findViewById<View>(R.id.surface_container)
        // Only an ACTION_DOWN at (10, 10) is sent, and the pause is checked right after it.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, page.binding.g.currentState)

        // like: posted once, the count raised, no second like
        assertEquals("5", page.binding.f.text.toString())
        // Item 1101 shows 5 likes; one tap stores the digg and shows 6.
        page.binding.d.performClick()
        AppRun.waitUntil { AppPreferences.isDigg("1101") }
        assertEquals("6", page.binding.f.text.toString())
        assertFalse(page.binding.d.isEnabled)

        // comment: the comment page of this machine's server in the web page
        page.binding.b.performClick()
        lateinit var web: Intent
        // The web page is started on the application, so its Intent is read from the application's
        // shadow.
        AppRun.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { web = it } != null }
        assertEquals(SimpleWebActivity::class.java.name, web.component!!.className)
        // The URL joins base_url, files/comment.html, the item's contentid 1101 and siteid 614.
        assertEquals("${AppConfig.instance.config.base_url}files/comment.html?contentid=1101&siteid=614", web.getStringExtra("URL"))

        // share, then report with a reason
        AppPreferences.systemConfig = """{"report": {"news": ["False information"]}}"""
        page.binding.j.performClick()
        // The first dialog is the share menu, picked by its localized label; the second lists the
        // report reasons.
        pickInLatestDialog(RuntimeEnvironment.getApplication().getString(R.string.report))
        pickInLatestDialog("False information")
        // The report reaches the server as an entry of reports with targetid 1101, the picked
        // reason and type 1.
        AppRun.waitUntil {
            AppRun.server!!.data.getAsJsonArray("reports").map { it.asJsonObject }
                .any { it["targetid"]?.asString == "1101" && it["reason"]?.asString == "False information" && it["type"]?.asString == "1" }
        }
    }

    @Test
    fun likeChosenInTheShareDialogPraisesOnce() {
        // Item 1103 starts at 3 likes; the praise entry of the share menu raises it to 4 and sets
        // isLiked, as the like button does.
        val page = openPagerAt(2).page(1103)
        assertEquals("3", page.binding.f.text.toString())
        page.binding.j.performClick()
        pickInLatestDialog(RuntimeEnvironment.getApplication().getString(R.string.video_pray))
        AppRun.waitUntil { AppPreferences.isDigg("1103") }
        assertTrue(page.binding.d.isLiked)
        assertEquals("4", page.binding.f.text.toString())
    }

    @Test
    fun inlineVideoRowsPlayInTheListAndGoFullScreen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Channel 12 of type 8, without the BOOLEAN extra, gives two video rows and a live row.
        val column = ColumnEntity().apply { channelId = 12; type = 8 }
        val list = ARouter.getInstance().build("/news/list").withString("modelid", "173")
            .withParcelable("DATA", column).navigation() as NewsListFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // past the loading skeleton's own adapter
        AppRun.waitUntil { list.binding.c.adapter is NewsListAdapter && list.binding.c.findViewHolderForAdapterPosition(1) != null }
        // Row 0 has view type 8 and row 1 has view type 7; both hold a SampleVideoPlayer.
        assertEquals(listOf(8, 7), (0..1).map { list.binding.c.adapter!!.getItemViewType(it) })
        val row = list.binding.c.findViewHolderForAdapterPosition(0)!!.itemView
        val player = row.findViewById<SampleVideoPlayer>(R.id.player)
        val time = row.findViewById<TextView>(R.id.time_tv)
        // Read before any playback starts, while the row still shows its duration label.
        assertEquals("00:15", time.text.toString())
        assertTrue(list.binding.c.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.player) is SampleVideoPlayer)

        // on mobile data the row asks first, then plays and hides the duration
        player.findViewById<View>(R.id.start).performClick()
        // The confirm layout is tapped only when it shows, so the test passes whether or not the
        // row asks first.
        if (player.consumeLayout.visibility == View.VISIBLE) player.continuePlayView.performClick()
        AppRun.waitUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertEquals(View.GONE, time.visibility)
        // a new row holder made while scrolling leaves the video playing
        list.binding.c.adapter!!.createViewHolder(list.binding.c, 7)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        // full screen: a copy over the activity plays on; back brings the video back to the row
        player.fullscreenButton.performClick()
        // The full-screen copy is added to the host's views under GSYVideoManager.FULLSCREEN_ID.
        val full = host.findViewById<SampleVideoPlayer>(GSYVideoManager.FULLSCREEN_ID)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, full.currentState)
        assertEquals(View.VISIBLE, full.backButton.visibility)
        // backFromWindowFull returns true here as it removes the copy, and the row's own player
        // keeps playing.
        assertTrue(GSYVideoManager.backFromWindowFull(host))
        assertEquals(null, host.findViewById<View>(GSYVideoManager.FULLSCREEN_ID))
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
    }

    @Test
    fun fullScreenPlayerPlaysTheUrlAndBackLeavesLandscapeFirst() {
        val url = "${AppConfig.instance.config.base_url}files/news/clip.mp4"
        // VideoAction starts PlayerActivity with the URL and the title; there is no host, so the
        // Intent is read from the application's shadow.
        VideoAction(url, "河谷").invoke()
        lateinit var intent: Intent
        AppRun.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = activity.binding.videoPlayer
        assertEquals("河谷", player.titleTextView.text.toString())
        AppRun.waitUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }

        player.fullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // the full-screen button takes one tap in 800 ms
        val tapped = System.currentTimeMillis()
        // Waits 900 ms, past the 800 ms window, before back is pressed.
        AppRun.waitUntil { System.currentTimeMillis() > tapped + 900 }
        // The first back only returns the screen to portrait and keeps the activity; the second
        // back finishes it.
        activity.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLiveRowOpensTheLivePageWhichPlaysWhatThePagePosts() {
        val base = AppConfig.instance.config.base_url
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ARouter.getInstance().build("/news/list").withString("modelid", "173")
            .withParcelable("DATA", ColumnEntity().apply { channelId = 12; type = 8 }).navigation() as NewsListFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        AppRun.waitUntil { (list.binding.c.adapter as? NewsListAdapter)?.data?.size == 3 }
        // below the two video rows
        list.binding.c.scrollToPosition(2)
        AppRun.waitUntil { list.binding.c.findViewHolderForAdapterPosition(2) != null }
        list.binding.c.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val live = AppRun.started(LiveActivity::class.java)
        // The LiveActivity web view's shadow records the loaded URL and the registered JavaScript
        // interfaces.
        val web = shadowOf(live.mWebProxy.mAgentWeb.webCreator.webView)
        assertEquals("${base}files/live.html", web.lastLoadedUrl)
        // The player stays hidden until the page hands it a video.
        assertEquals(View.GONE, live.binding.videoPlayer.visibility)
        // what the page's script calls
        (web.getJavascriptInterface("pellavia") as AndroidInterface).setLiveVideo(5, "${base}files/news/clip.mp4", "${base}files/news/red.png")
        AppRun.waitUntil { live.binding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertEquals(View.VISIBLE, live.binding.videoPlayer.visibility)
    }
}
