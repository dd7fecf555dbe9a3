/*
 * Exercises reading content: a news row opening details, the detail page's web view, comment
 * switching and posting, like, collect, share-dialog reports, read-aloud, topics, column and topic
 * lists, and atlases. Navigation is checked by taking the next started intent from the application
 * through nextStarted, then building the target activity from that intent. login puts the same
 * token in the preferences and in the server's token table so authenticated calls succeed. config
 * loads the report reasons before any report dialog opens. Repeated taps on one listener are
 * separated by pause, because the listeners ignore taps within 800 ms.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.SpecialNewsListAction
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.comm.utils.tts.TTSPanel
import com.pellavia.comm.utils.tts.TTSProxy
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.vm.LoadingViewModel
import com.pellavia.www.company.yxym.mine.ui.LoginActivity
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import unnamed.start
import com.pellavia.www.company.yxym.news.R

/** Reading a news item against the stand-in server: details, comment, like, collect, share, report, read aloud. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Expected prefix of every detail page URL: a detail loads base +
     * "news/details.html?jxcontentid=" followed by the content id.
     */
    private val base = "http://127.0.0.1:8090/files/"

    @Before
    fun server() {
        AppRun.start()
    }

    /**
     * Waits until an intent is queued, then pops it, so each call consumes one started activity in
     * order.
     */
    private fun nextStarted(): Intent {
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Lets the listeners' 800 ms tap interval pass. */
    private fun pause() {
        // 850 ms leaves a 50 ms margin over the 800 ms tap interval.
        val until = System.currentTimeMillis() + 850
        AppRun.waitUntil { System.currentTimeMillis() > until }
    }

    private fun open(id: Int) = Robolectric.buildActivity(
        NewsDetailsActivity::class.java, Intent(app, NewsDetailsActivity::class.java).putExtra("ID", id)
    ).setup().get()

    /**
     * The WebView inside the detail page's web proxy; its shadow records the last loaded URL and
     * the last evaluated JavaScript.
     */
    private fun NewsDetailsActivity.webView(): WebView = mWebProxy.mAgentWeb.webCreator.webView

    private fun login() {
        // The token "details-reader" is mapped to user id "7" in the server's token table,
        // matching the LoginEntity id, so the server accepts it.
        AppPreferences.loginInfo = LoginEntity(id = 7, token = "details-reader")
        AppPreferences.token = "details-reader"
        AppRun.server!!.data.getAsJsonObject("tokens").addProperty("details-reader", "7")
    }

    /** The report reasons come with the settings the start screen fetches. */
    private fun config() {
        // Calls the start screen's view model directly, then waits until the report reasons for
        // news are present in the stored config.
        LoadingViewModel().getUrlLink()
        AppRun.waitUntil { AppPreferences.getConfig().report?.news != null }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun MaterialDialog.clickItem(index: Int) {
        val list: RecyclerView = getRecyclerView()
        // Scrolls first so a holder exists for the index even when it lies beyond the visible rows
        // of the dialog list.
        list.scrollToPosition(index)
        AppRun.waitUntil { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun aNewsRowOpensTheDetailsWhichShowTheArticleAndSwitchToComments() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A column of type 8 on channel 1, loaded with modelid 172 through the "/news/list" route.
        val column = ColumnEntity().apply { channelId = 1; type = 8 }
        val list = ARouter.getInstance().build("/news/list").withString("modelid", "172")
            .withParcelable("DATA", column).navigation() as NewsListFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // Waits for at least five rows and a bound first row before tapping it.
        AppRun.waitUntil { ((list.binding.c.adapter as? NewsListAdapter)?.data?.size ?: 0) >= 5 && list.binding.c.findViewHolderForAdapterPosition(0) != null }
        list.binding.c.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = nextStarted()
        assertEquals(NewsDetailsActivity::class.java.name, intent.component!!.className)
        // The first row of this column is content 101, passed in the "ID" extra.
        assertEquals(101, intent.getIntExtra("ID", 0))

        // the answer waits until the screen has started, so that it sees the loading state
        val started = CountDownLatch(1)
        // The wrapped handler for "v6/news/details" blocks on the latch, for at most 10 s, before
        // answering. The latch is released only after setup returns, so the screen is fully built
        // while the request is still pending.
        val details = AppRun.withRoute("v6/news/details", { route -> { started.await(10, TimeUnit.SECONDS); route(it) } }) {
            Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        }
        started.countDown()
        val web = shadowOf(details.webView())
        AppRun.waitUntil { web.lastLoadedUrl == base + "news/details.html?jxcontentid=101" }
        // viewState 3 is the state shown until the page finishes; calling onPageFinished directly
        // moves it to 0, the content state.
        assertEquals(3, details.binding.stateView.viewState)
        web.webViewClient.onPageFinished(details.webView(), web.lastLoadedUrl)
        assertEquals(0, details.binding.stateView.viewState)

        details.binding.llCommentSwitch.performClick()
        assertEquals("正文", details.binding.tvCommentSwitch.text.toString())
        // Switching to comments relabels the switch and calls the page's callScroll function with
        // "data" set to "1".
        AppRun.waitUntil { web.lastEvaluatedJavascript?.startsWith("callScroll(") == true && web.lastEvaluatedJavascript.contains("\"data\":\"1\"") }
    }

    @Test
    fun failedDetailsShowTheErrorAndRetry() {
        val details = open(999)
        AppRun.waitUntil { details.binding.stateView.viewState == 1 }
        // Content 999 fails with errorCode 404 and view state 1. After contentId is changed to
        // 102, tapping the error view reloads with the new id.
        assertEquals(404, details.mModel.getNewsDetailsLiveData.state.value!!.errorCode)
        details.contentId = 102
        details.binding.stateView.getView(1)!!.performClick()
        AppRun.waitUntil { shadowOf(details.webView()).lastLoadedUrl == base + "news/details.html?jxcontentid=102" }
    }

    @Test
    fun commentAsksForLoginRefusesEmptyTextAndSends() {
        // Logged out first, so tapping the comment box opens LoginActivity instead of the input
        // dialog.
        AppPreferences.logout()
        val details = open(101)
        AppRun.waitUntil { details.mModel.getNewsDetailsLiveData.value != null }
        details.binding.tvComment.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)

        login()
        pause()
        details.binding.tvComment.performClick()
        // Confirming with an empty input sends nothing, so sendCommentLiveData keeps a null state.
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        pause()
        assertNull(details.mModel.sendCommentLiveData.state.value)

        details.binding.tvComment.performClick()
        latestDialog().getInputField().setText("桥修得好")
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        // stateCode 2 marks the sent comment. The server then records its text, the content id 101
        // and channel 1.
        AppRun.waitUntil { details.mModel.sendCommentLiveData.state.value?.stateCode == 2 }
        // These server checks are skipped if AppRun.server is null.
        AppRun.server?.let { server ->
            val comment = server.data.getAsJsonArray("comments").last().asJsonObject
            assertEquals("桥修得好", comment["content"].asString)
            assertEquals("101", comment["contentid"].asString)
            assertEquals("1", comment["channelId"].asString)
        }
    }

    @Test
    fun likeCollectAndReportFromTheShareDialog() {
        login()
        config()
        val details = open(101)
        AppRun.waitUntil { details.mModel.getNewsDetailsLiveData.value != null }
        details.binding.ivDigg.performClick()
        // A successful like is recorded locally, and isDigg reports it by content id.
        AppRun.waitUntil { AppPreferences.isDigg("101") }

        details.binding.ivCollect.performClick()
        // Collect toggles the icon's selected state; the second tap, after the pause, clears it
        // again.
        AppRun.waitUntil { details.binding.ivCollect.isSelected }
        pause()
        details.binding.ivCollect.performClick()
        AppRun.waitUntil { !details.binding.ivCollect.isSelected }

        details.binding.ivShare.performClick()
        val share = latestDialog()
        // the last entry is the report
        share.clickItem(share.getRecyclerView().adapter!!.itemCount - 1)
        // The reasons dialog is detected as a new dialog instance, compared by identity with the
        // share dialog.
        AppRun.waitUntil { latestDialog() !== share }
        latestDialog().clickItem(0)
        AppRun.server?.let { server ->
            AppRun.waitUntil { server.data.getAsJsonArray("reports").any { it.asJsonObject["targetid"]?.asString == "101" } }
            val report = server.data.getAsJsonArray("reports").last().asJsonObject
            // The first news reason is stored as "False information".
            assertEquals("False information", report["reason"].asString)
        }
        // a comment's report (type 1) offers the comment reasons
        val reasons = latestDialog()
        (shadowOf(details.webView()).getJavascriptInterface("pellavia") as AndroidInterface).showReport("101", "7", 1)
        AppRun.waitUntil { latestDialog() !== reasons }
        latestDialog().clickItem(0)
        AppRun.server?.let { server ->
            AppRun.waitUntil { server.data.getAsJsonArray("reports").last().asJsonObject["reason"].asString == "Abuse" }
        }
    }

    @Test
    fun readAloudSpeaksALongThenAShortTextAndItsTitleOpensTheItem() {
        val details = open(101)
        val bridge = shadowOf(details.webView()).getJavascriptInterface("pellavia") as AndroidInterface
        // A 6000-character text, long enough to be split into pages for reading aloud.
        val long = "河谷".repeat(3000)
        bridge.openVoice(long, "长文", "1", "101")
        // Waits until TTSProxy holds the whole long text before sending the short one.
        AppRun.waitUntil { TTSProxy.instance.text == long }
        pause()
        // a short text after a long one of two pages
        bridge.openVoice("新桥通车", "短文", "1", "102")
        AppRun.waitUntil { TTSProxy.instance.title == "短文" }
        pause()
        // After the short text replaces the long one, the panel is not playing and shows the short
        // item's title as its data.
        assertFalse(TTSPanel.instance.isPlaying)
        assertEquals("短文", TTSPanel.instance.data)

        // Tapping the panel's title opens the details of the item being read, 102; closing the
        // panel clears the proxy's text.
        TTSPanel.instance.mPanelCallback!!.clickTitle()
        val opened = nextStarted()
        assertEquals(NewsDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(102, opened.getIntExtra("ID", 0))
        TTSPanel.instance.mPanelCallback!!.clickClose()
        assertNull(TTSProxy.instance.text)
    }

    @Test
    fun aTopicRowOpensTheTopicWithItsSubColumnsLikeAndReport() {
        login()
        config()
        // A NewsEntity of type 2 opens SpecialActivity for content 3.
        NewsEntity(type = 2, contentid = 3).start()
        val intent = nextStarted()
        assertEquals(SpecialActivity::class.java.name, intent.component!!.className)
        val topic = Robolectric.buildActivity(SpecialActivity::class.java, intent).setup().get()
        // The topic loads one news item and shows content (view state 0), along with its abstract
        // and two sub-columns.
        AppRun.waitUntil { topic.mAdapter.data.size == 1 && topic.binding.stateView.viewState == 0 }
        assertEquals("河谷一年四季的变化", topic.abstractTv.text.toString())
        assertEquals(listOf("春", "秋"), topic.mColumnAdapter.data.map { it.classifyName })

        // 秋 has no news; tapping it again shows all of the topic's news
        val chips = topic.findViewById<RecyclerView>(R.id.columnRv)
        AppRun.waitUntil { chips.findViewHolderForAdapterPosition(1) != null }
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.waitUntil { topic.mAdapter.data.isEmpty() }
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.waitUntil { topic.mAdapter.data.size == 1 }

        topic.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        latestDialog().clickItem(0)
        // The first item of the toolbar menu dialog likes the topic, raising its digg count to 1.
        AppRun.waitUntil { AppPreferences.isDigg("3") }
        assertEquals(1, topic.digg!!.digg)

        pause()
        topic.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        val share = latestDialog()
        // As in the share dialog of a news item, the last entry opens the report reasons; the
        // second reason is stored as "Vulgar content".
        share.clickItem(share.getRecyclerView().adapter!!.itemCount - 1)
        AppRun.waitUntil { latestDialog() !== share }
        latestDialog().clickItem(1)
        AppRun.server?.let { server ->
            AppRun.waitUntil { server.data.getAsJsonArray("reports").any { it.asJsonObject["targetid"]?.asString == "3" } }
            val report = server.data.getAsJsonArray("reports").last().asJsonObject
            assertEquals("Vulgar content", report["reason"].asString)
        }
    }

    @Test
    fun aFailedTopicShowsTheErrorAndRetries() {
        // Topic 999 fails into view state 1. After specialId is set to 3, tapping the error view
        // reloads the topic successfully.
        val topic = Robolectric.buildActivity(SpecialActivity::class.java, Intent(app, SpecialActivity::class.java).putExtra("ID", 999)).setup().get()
        AppRun.waitUntil { topic.binding.stateView.viewState == 1 }
        topic.specialId = 3
        topic.binding.stateView.getView(1)!!.performClick()
        AppRun.waitUntil { topic.mAdapter.data.size == 1 && topic.binding.stateView.viewState == 0 }
    }

    @Test
    fun columnAndTopicListsOpenWithTheirTitle() {
        // Type 18 opens NewsListActivity titled with the entity's title, and its column of type 8
        // on channel 1 loads five rows.
        NewsEntity(type = 18, title = "推荐", channelType = 8, channelId = 1, modelId = "172").start()
        val column = Robolectric.buildActivity(NewsListActivity::class.java, nextStarted()).setup().get()
        assertEquals("推荐", column.binding.toolbar.toolbarTitleTv.text.toString())
        AppRun.waitUntil { (column.list().binding.c.adapter as? NewsListAdapter)?.data?.size == 5 }

        // A topic list opens with one row, titled "专题: " followed by the topic name.
        SpecialNewsListAction("河谷的四季", "3", "").invoke()
        val topic = Robolectric.buildActivity(NewsListActivity::class.java, nextStarted()).setup().get()
        AppRun.waitUntil { (topic.list().binding.c.adapter as? NewsListAdapter)?.data?.map { it.title } == listOf("专题: 河谷的四季") }
    }

    private fun NewsListActivity.list(): NewsListFragment {
        AppRun.waitUntil { supportFragmentManager.fragments.any { it is NewsListFragment } }
        // single() throws if the activity holds more or fewer than one NewsListFragment once the
        // wait has passed.
        return supportFragmentManager.fragments.filterIsInstance<NewsListFragment>().single()
    }

    @Test
    fun anAtlasShowsItsPicturesWithTheirTextAndAFailedOneTheError() {
        // Type 3 opens AtlasActivity for content 104, which loads three pictures.
        NewsEntity(type = 3, contentid = 104).start()
        val intent = nextStarted()
        assertEquals(AtlasActivity::class.java.name, intent.component!!.className)
        val atlas = Robolectric.buildActivity(AtlasActivity::class.java, intent).setup().get()
        AppRun.waitUntil { atlas.mAdapter.data.size == 3 && atlas.binding.stateView.viewState == 0 }
        // The index text is position plus one over the count, so page 0 of 3 reads "1/3" and page
        // 1 reads "2/3". The caption changes along with it.
        assertEquals("1/3", atlas.binding.indexTv.text.toString())
        assertEquals("河面上的第一缕光", atlas.binding.contentTv.text.toString())
        atlas.binding.pager.currentItem = 1
        AppRun.waitUntil { atlas.binding.indexTv.text.toString() == "2/3" }
        assertEquals("新桥的剪影", atlas.binding.contentTv.text.toString())

        // Atlas 999 fails into view state 1.
        val failed = Robolectric.buildActivity(AtlasActivity::class.java, Intent(app, AtlasActivity::class.java).putExtra("ID", 999)).setup().get()
        AppRun.waitUntil { failed.binding.stateView.viewState == 1 }
    }
}
