/*
 * Exercises the media tab and the screens it opens: the entry list, radio, TV, media accounts, the
 * newspaper with its catalog and issues, and article details with collecting. Tests reach screens
 * by tapping an entry on MainActivity's media tab and building the started intent. They change
 * server answers by editing server.data in place or by swapping a route with AppRun.withRoute, and
 * they restore both afterwards. Results come from network threads, so checks wait on adapters,
 * view states and server data.
 */
package com.pellavia.www.company.yxym.media.ui

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.gson.JsonObject
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.utils.Platform
import com.pellavia.server.StandInServer
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.mine.ui.LoginActivity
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
import android.widget.TextView
import unnamed.AppPreferences

/** The media tab against the stand-in server: its entries, radio, the media list and the newspaper. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on each use; !! fails if this sandbox's AppRun.server is null.
     */
    private val server get() = AppRun.server!!

    @Before
    fun start() {
        // Cleared so every test here starts as after the first run.
        AppPreferences.isFirstJoin = false
        AppRun.start()
        // Robolectric's MediaPlayer decodes nothing: every stream is taken as 10 s long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    /** The next activity the app starts (routes pass the interceptors on a worker thread). */
    private fun nextStarted(): Intent {
        // Peeking keeps the intent queued until it appears; taking it then removes it.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Checking the class first gives a plain failure when a tap started some other screen.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun RecyclerView.clickItem(position: Int) {
        // A holder exists only once data has arrived and the list is laid out.
        AppRun.waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Waits past the 800 ms a debounced control ignores repeated taps for. */
    private fun pause() {
        // 1000 ms leaves a 200 ms margin beyond the 800 ms debounce.
        val until = System.currentTimeMillis() + 1000
        AppRun.waitUntil { System.currentTimeMillis() > until }
    }

    /** The main screen on the media tab, with its page. */
    private fun mediaTab(): Pair<MainActivity, MediaFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Item 2 of the pager is the media tab; its fragment appears later.
        main.binding.viewPager.setCurrentItem(2, false)
        lateinit var media: MediaFragment
        AppRun.waitUntil {
            // Only a fragment whose view exists is taken, since its binding is read next.
            main.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull { it.view != null }?.also { media = it } != null
        }
        return main to media
    }

    /**
     * Throws if binding.d holds an adapter of another type.
     */
    private val MediaFragment.adapter get() = binding.d.adapter as MediaAdapter

    /** The media entry [name] tapped on the media tab: the intent it starts. */
    private fun entry(name: String): Intent {
        val (_, media) = mediaTab()
        // Waiting for all five entries keeps indexOfFirst from giving -1, for which no holder
        // would ever appear.
        AppRun.waitUntil { media.adapter.data.size == 5 }
        media.binding.d.clickItem(media.adapter.data.indexOfFirst { it.name == name })
        return nextStarted()
    }

    @Test
    fun mediaTabShowsTheEntriesRefreshesOnASecondTapAndOpensThem() {
        val (main, media) = mediaTab()
        // Five entries with state 0 mean the first load has finished.
        AppRun.waitUntil { media.adapter.data.size == 5 && media.binding.c.viewState == 0 }
        assertEquals("Daily Paper", media.adapter.data[0].name)

        // Appends a sixth menu item to the served data; the finally removes index 5, so later
        // tests see five entries again.
        val menu = server.data.getAsJsonArray("mediaMenu")
        menu.add(JsonObject().apply { addProperty("name", "Podcasts"); addProperty("type", 5); addProperty("channelId", 51) })
        try {
            // Title view 2 of the indicator belongs to the media tab; tapping it while selected
            // reloads the list.
            val tab = main.binding.magicIndicator.navigator.adapter.getTitleView(main, 2) as View
            tab.performClick()
            AppRun.waitUntil { media.adapter.data.size == 6 }
        } finally {
            menu.remove(5)
        }
        media.binding.d.clickItem(0)
        val paper = nextStarted()
        assertEquals(PaperActivity::class.java.name, paper.component!!.className)
        // The first entry opens PaperActivity with the ID 11 from the served menu.
        assertEquals(11, paper.getIntExtra("ID", 0))
    }

    @Test
    fun failedMenuShowsTheErrorViewWhichRetries() {
        // The route fails only while the block runs: the tab's first load fails, and the retry tap
        // comes after the route is restored, so it loads five entries.
        val media = AppRun.withRoute("v4/media/menu", { { throw StandInServer.Failure(500, "down") } }) {
            val (_, media) = mediaTab()
            AppRun.waitUntil { media.binding.c.viewState == 1 }
            media
        }
        media.binding.c.getView(1)!!.performClick()
        AppRun.waitUntil { media.binding.c.viewState == 0 && media.adapter.data.size == 5 }
    }

    @Test
    fun radioPlaysTheFirstStationSwitchesTogglesAndSetsTheVolume() {
        // Opening the radio selects and plays station 0 at once.
        val fm = open(MediaFmActivity::class.java, entry("Radio"))
        val adapter = fm.binding.f.adapter as MediaFMAdapter
        AppRun.waitUntil { adapter.data.size == 3 }
        assertEquals(true, adapter.data[0].isSelect)
        assertTrue(fm.isPlaying)
        AppRun.waitUntil { fm.binding.b.currentState == 2 }

        // Tapping station 2 leaves it the only one selected and sets currentPosition to 2.
        fm.binding.f.clickItem(2)
        assertEquals(listOf(false, false, true), adapter.data.map { it.isSelect })
        assertEquals(2, fm.currentPosition)

        // Control e toggles playback; stopping sets the player's state to 0.
        fm.binding.e.performClick()
        assertFalse(fm.isPlaying)
        assertEquals(0, fm.binding.b.currentState)
        // Without this pause, the second tap would fall in the debounce window and be ignored.
        pause()
        fm.binding.e.performClick()
        assertTrue(fm.isPlaying)
        AppRun.waitUntil { fm.binding.b.currentState == 2 }

        val audio = app.getSystemService(AudioManager::class.java)
        // The seek bar spans the music stream's volume range, and a user change of 3 sets that
        // stream's volume to 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), fm.binding.g.max)
        fm.onProgressChanged(fm.binding.g, 3, true)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun tvPlaysTheFirstChannelWithItsNameAndATapSwitches() {
        // a failed channel list shows the error view, whose tap loads it again
        val tv = AppRun.withRoute("v4/media/tvList", { { throw StandInServer.Failure(500, "down") } }) {
            // As with the menu, the channel list fails while the screen opens, and the retry after
            // restore loads it.
            open(MediaTvActivity::class.java, entry("Live TV")).also { AppRun.waitUntil { it.binding.b.viewState == 1 } }
        }
        tv.binding.b.getView(1)!!.performClick()
        val adapter = tv.binding.c.adapter as MediaTvAdapter
        val title = tv.findViewById<TextView>(com.pellavia.comm.R.id.toolbar_title_tv)
        AppRun.waitUntil { adapter.data.size == 2 && tv.binding.b.viewState == 0 }
        // The toolbar title shows the selected channel's name.
        assertEquals("River City TV 1", title.text.toString())
        assertTrue(adapter.data[0].isSelect)
        AppRun.waitUntil { tv.binding.f.currentState == 2 }

        // Tapping channel 1 moves the selection and the title, then plays again.
        tv.binding.c.clickItem(1)
        assertEquals("River City TV 2", title.text.toString())
        assertEquals(listOf(false, true), adapter.data.map { it.isSelect })
        AppRun.waitUntil { tv.binding.f.currentState == 2 }
    }

    @Test
    fun mediaListOpensAnEntrysPage() {
        val list = open(MediaListActivity::class.java, entry("Media Accounts"))
        val rows = list.binding.c
        AppRun.waitUntil { rows.adapter!!.itemCount == 2 }
        rows.clickItem(0)
        val page = nextStarted()
        assertEquals("com.pellavia.comm.ui.SimpleWebActivity", page.component!!.className)
        // The row opens the shared web page with the entry's URL built from the server's base URL.
        assertEquals(server.baseUrl + "files/activity.html", page.getStringExtra("URL"))
    }

    @Test
    fun paperShowsPagesCatalogAndIssuesAndACatalogTitleOpensTheArticle() {
        val paper = open(PaperActivity::class.java, entry("Daily Paper"))
        lateinit var main: PaperMainFragment
        AppRun.waitUntil {
            paper.supportFragmentManager.fragments.filterIsInstance<PaperMainFragment>().firstOrNull()?.also { main = it } != null
        }
        // Two pager items: one per page of the latest issue.
        AppRun.waitUntil { main.binding.pager.adapter?.itemCount == 2 }
        val action = main.childFragmentManager.fragments.filterIsInstance<PaperActionFragment>().first()
        // The bar shows the first section's name and the issue date once both are loaded.
        AppRun.waitUntil { action.binding.f.text == "Front Page" && action.binding.paperOrderTv.text == "Dec 12, 2026" }
        assertEquals("Page 1", action.binding.g.text.toString())

        // the catalog: one section a page, a title opens the article
        action.binding.paperCatalogTv.performClick()
        assertEquals(View.VISIBLE, main.binding.list.visibility)
        val catalog = main.binding.list.adapter as CatalogAdapter
        // The catalog has one section per page.
        assertEquals(listOf("Front Page", "City"), catalog.data.map { it.news_name })
        main.binding.list.clickItem(0)
        // Clicking row 0 opens its section; its titles sit in the nested recycler_view.
        val section = main.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.pellavia.www.company.yxym.media.R.id.recycler_view)
        // a title's escaped line break is taken out
        assertEquals("Winter market returns to the old town", section.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(com.pellavia.www.company.yxym.media.R.id.title).text.toString())
        // a section bound again, as when its row is recycled, keeps one divider
        @Suppress("UNCHECKED_CAST")
        (catalog as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(main.binding.list.findViewHolderForAdapterPosition(0)!!, 0)
        // Rebinding row 0 must not add a second item decoration.
        assertEquals(1, section.itemDecorationCount)
        section.clickItem(1)
        val article = nextStarted()
        assertEquals(PaperDetailsActivity::class.java.name, article.component!!.className)
        // The second title opens the article with ID 5002 and DATA 1102.
        assertEquals(5002, article.getIntExtra("ID", 0))
        assertEquals(1102, article.getIntExtra("DATA", 0))

        // the issues: picking an older one loads it
        action.binding.paperOrderTv.performClick()
        // Row 1 of the issue list is the older issue, which has one page.
        main.binding.list.clickItem(1)
        AppRun.waitUntil { action.binding.paperOrderTv.text == "Dec 11, 2026" && main.binding.pager.adapter?.itemCount == 1 }

        // the page tab: back to the page pictures, a second tap lists the pages
        action.binding.pagerLy.performClick()
        // The first tap hides the list for the page pictures; the second shows the page list, one
        // row for this issue's single page.
        AppRun.waitUntil { main.binding.list.visibility == View.GONE }
        action.binding.pagerLy.performClick()
        assertEquals(View.VISIBLE, main.binding.list.visibility)
        assertEquals(1, main.binding.list.adapter!!.itemCount)
    }

    private fun PaperDetailsActivity.webView(): WebView = mWebProxy.mAgentWeb.webCreator.webView

    /** Picks item [index] of the share dialog the toolbar menu opens. */
    private fun PaperDetailsActivity.shareItem(index: Int) {
        // Opens the share dialog from the toolbar menu and waits until it shows.
        findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_iv).performClick()
        lateinit var dialog: MaterialDialog
        AppRun.waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        val list = dialog.getRecyclerView()
        // Scrolling first creates the row's holder even when it lies past the visible ones.
        list.scrollToPosition(index)
        list.clickItem(index)
    }

    @Test
    fun paperArticleLoadsItsHtmlAndCollectsOnceLoggedIn() {
        val intent = Intent(app, PaperDetailsActivity::class.java).putExtra("ID", 5001).putExtra("DATA", 1102)
        val details = open(PaperDetailsActivity::class.java, intent)
        // The article's HTML is loaded through loadDataWithBaseURL once the LiveData holds it.
        AppRun.waitUntil { details.mModel.paperDetailsLiveData.value != null }
        assertTrue(shadowOf(details.webView()).lastLoadDataWithBaseURL.data.contains("New bridge opens across the river"))

        // The collect item follows the Platform entries in the dialog: its index is their count
        // plus one.
        val collect = Platform.values().size + 1
        details.shareItem(collect)
        // Without a login, collecting opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)

        // Registers the token for user 7 on the server, then logs in with it.
        server.data.getAsJsonObject("tokens").addProperty("media-token", "7")
        AppPreferences.login(LoginEntity(id = 7, token = "media-token"))
        pause()
        details.shareItem(collect)
        // The server records article 5001 in user "7"'s list under key "3".
        AppRun.waitUntil { server.data.getAsJsonObject("newsCollections")["7"]?.asJsonObject?.get("3")?.toString() == "[5001]" }
        // collected now: the same item removes it again
        pause()
        details.shareItem(collect)
        // Picking the same item again empties that list.
        AppRun.waitUntil { server.data.getAsJsonObject("newsCollections")["7"].asJsonObject["3"].toString() == "[]" }
    }

    @Test
    fun missingArticleShowsTheErrorViewWhichRetries() {
        val intent = Intent(app, PaperDetailsActivity::class.java).putExtra("ID", 9999).putExtra("DATA", 1102)
        val details = open(PaperDetailsActivity::class.java, intent)
        // ID 9999 fails to load: state 1 shows, and the content view stays gone.
        AppRun.waitUntil { details.binding.stateView.viewState == 1 }
        assertEquals(View.GONE, details.binding.show.visibility)
        // contentId is changed before the retry tap, so the retry loads article 5003.
        details.contentId = 5003
        details.binding.stateView.getView(1)!!.performClick()
        AppRun.waitUntil { details.mModel.paperDetailsLiveData.value != null }
        assertTrue(shadowOf(details.webView()).lastLoadDataWithBaseURL.data.contains("Library"))
    }
}
