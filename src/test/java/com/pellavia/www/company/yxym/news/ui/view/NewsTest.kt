/*
 * Tests the news tab end to end: MainActivity, the NewsIndexFragment for model "172", and
 * NewsListFragment pages against the server AppRun starts. newsIndex waits until the column sync
 * has filled the index with four columns. list() opens one column's list in a bare activity.
 * listAt and row scroll the ViewPager2 or RecyclerView and poll until the wanted fragment or view
 * holder is bound. Room rows are read back through AppDatabase's columnDao to check what the sync
 * stored.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.NewsTopEntity
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences

/** The news tab against the stand-in server: column sync, the index page, the lists and their rows. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @Before
    fun server() {
        AppRun.start()
    }

    private fun newsIndex(): NewsIndexFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var index: NewsIndexFragment
        AppRun.waitUntil {
            // MainActivity may host several index fragments, so the one for model "172" is chosen.
            main.supportFragmentManager.fragments.filterIsInstance<NewsIndexFragment>().firstOrNull { it.modelId == "172" }
                ?.also { index = it }?.columns?.size == 4
        }
        return index
    }

    private fun list(column: ColumnEntity): NewsListFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/news/list").withString("modelid", "172")
            .withParcelable("DATA", column).navigation() as NewsListFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Type defaults to 8, the ordinary column type these tests use. Type 100 is passed for the
     * special column.
     */
    private fun column(channelId: Int, type: Int = 8) = ColumnEntity().apply { this.channelId = channelId; this.type = type }

    private val NewsListFragment.adapter get() = binding.c.adapter as? NewsListAdapter

    /** The list page of the index's column [position], shown, once it lists its rows past the skeleton. */
    private fun NewsIndexFragment.listAt(position: Int): NewsListFragment {
        // Switching the page makes ViewPager2 create that page's fragment.
        binding.viewPager.currentItem = position
        lateinit var list: NewsListFragment
        AppRun.waitUntil {
            // FragmentStateAdapter tags each fragment "f" plus its item id, so this finds the
            // fragment for this position.
            val page = childFragmentManager.findFragmentByTag("f${binding.viewPager.adapter!!.getItemId(position)}") as? NewsListFragment
            // The final also always yields a non-null page. It only captures the list once the
            // adapter has rows and row 0 is bound.
            page?.adapter?.data?.isNotEmpty() == true && page.binding.c.findViewHolderForAdapterPosition(0) != null && page.also { list = it } != null
        }
        return list
    }

    private fun NewsListFragment.row(position: Int): View {
        // Scrolling first makes the RecyclerView lay out and bind the position, so the poll can
        // succeed for rows off screen.
        binding.c.scrollToPosition(position)
        AppRun.waitUntil { binding.c.findViewHolderForAdapterPosition(position) != null }
        return binding.c.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun columnSyncFillsTheIndexPageWhoseFirstTabListsItsColumn() {
        val index = newsIndex()
        val dao = AppDatabase.db.columnDao
        runBlocking {
            // Group 1 holds the four tab columns, and groups 2 and 3 hold two and one more.
            assertEquals(listOf("推荐", "本市", "专题", "公告"), dao.getAllByModelAndGroups("172", 1)!!.sorted().map { it.channelName })
            assertEquals(2, dao.getAllByModelAndGroups("172", 2)!!.size)
            assertEquals(1, dao.getAllByModelAndGroups("172", 3)!!.size)
        }
        // Only the four group-1 columns become pages and indicator tabs.
        assertEquals(4, index.binding.viewPager.adapter!!.itemCount)
        assertEquals(4, index.binding.magicIndicator.navigator.adapter.count)
        // The event carries true and model id "172". The index for that model reacts by setting
        // isListScrolled.
        LiveEventBus.get("newsListTopChange", NewsTopEntity::class.java).post(NewsTopEntity(true, "172"))
        AppRun.waitUntil { index.isListScrolled }
        val list = index.childFragmentManager.fragments.filterIsInstance<NewsListFragment>().first()
        AppRun.waitUntil { (list.adapter?.data?.size ?: 0) >= 5 }
    }

    @Test
    fun listPagesUntilAnEmptyPageAndShowsEachRowType() {
        val list = list(column(1))
        // A lambda, so each poll re-reads the load-more status.
        val end = { list.adapter!!.loadMoreModule.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End }
        AppRun.waitUntil { (list.adapter?.data?.size ?: 0) >= 5 }
        // the next pages, as the list's load-more asks for them, until a page comes back empty
        if (list.adapter!!.data.size == 5) list.loadData()
        // Page 2 adds two rows, so five rows become seven.
        AppRun.waitUntil { list.adapter!!.data.size == 7 }
        // Page 3 comes back empty, which sets the End status.
        if (!end()) list.loadData()
        AppRun.waitUntil(condition = end)
        assertEquals(0, list.binding.b.viewState)
        // One row of each type the list knows, in server order.
        assertEquals(listOf(6, 3, 10, 11, 12, 17, 19), (0 until 7).map { list.adapter!!.getItemViewType(it) })
    }

    @Test
    fun specialColumnListsTheTopicsNews() {
        // Channel 3 with type 100 is the special column. It lists the topic's news as a single
        // row.
        val list = list(column(3, 100))
        AppRun.waitUntil { list.adapter?.data?.size == 1 }
        assertEquals("专题: 河谷的四季", list.adapter!!.data[0].title)
    }

    @Test
    fun emptyColumnShowsTheEmptyState() {
        val list = list(column(13))
        // Channel 13 has no news, so the list shows the empty state (2).
        AppRun.waitUntil { list.binding.b.viewState == 2 }
    }

    @Test
    fun failedListShowsTheErrorStateAndRetries() {
        // The server knows no channel 999, so the first load ends in the error state (1).
        val list = list(column(999))
        AppRun.waitUntil { list.binding.b.viewState == 1 }
        // Pointing the list at column 1 before retrying makes the retry load a column that exists.
        list.column = column(1)
        // getView(1) is the state view's error view, and tapping it reloads the list.
        list.binding.b.getView(1)!!.performClick()
        AppRun.waitUntil { list.adapter?.data?.size == 5 && list.binding.b.viewState == 0 }
    }

    @Test
    fun goingRoundTheColumnsAndBackShowsTheFirstColumnsRowsAgain() {
        val index = newsIndex()
        index.listAt(0)
        (1..3).forEach { index.listAt(it) }
        assertEquals("河谷新桥今日通车", index.listAt(0).adapter!!.data[0].title)
    }

    @Test
    fun goingRoundTheMainTabsAndBackToNewsThrowsNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (tab in listOf(1, 2, 3, 4, 0)) {
            // false switches tabs without smooth scrolling, so the target page is created at once.
            main.binding.viewPager.setCurrentItem(tab, false)
            // With item ids equal to positions, the tag "f$tab" finds each main tab's fragment.
            // Each must resume before moving on.
            AppRun.waitUntil { main.supportFragmentManager.findFragmentByTag("f$tab")?.isResumed == true }
        }
        assertTrue(main.supportFragmentManager.findFragmentByTag("f0") is NewsIndexFragment)
    }

    @Test
    fun aNewsRowOfEachColumnOpensItsDetailsWithItsTitle() {
        val index = newsIndex()
        for (position in 0 until 4) {
            val list = index.listAt(position)
            // Each column is searched for a type-1 news row with show type 6 to open.
            AppRun.waitUntil { list.adapter!!.data.any { it.type == 1 && it.showType == 6 } }
            val row = list.adapter!!.data.indexOfFirst { it.type == 1 && it.showType == 6 }
            list.row(row).performClick()
            val details = AppRun.started(NewsDetailsActivity::class.java)
            // The details screen's toolbar title becomes the tapped row's title once its data has
            // loaded.
            AppRun.waitUntil { details.findViewById<TextView>(R.id.toolbar_title_tv).text.toString() == list.adapter!!.data[row].title }
        }
    }

    @Test
    fun theSubscriptionAccountsOpenFromTheRecommendedList() {
        // the accounts are for a logged-in reader
        AppPreferences.loginInfo = LoginEntity(id = 8, token = "accounts-reader")
        AppPreferences.token = "accounts-reader"
        // Registers the token "accounts-reader" for user "8" in the server's token map, so
        // requests carrying it pass as that user.
        AppRun.server!!.data.getAsJsonObject("tokens").addProperty("accounts-reader", "8")
        val list = list(column(1))
        AppRun.waitUntil { (list.adapter?.data?.size ?: 0) >= 5 }
        val row = list.adapter!!.data.indexOfFirst { it.showType == 11 }
        // View item3 inside the row with show type 11 opens the account directory.
        list.row(row).findViewById<View>(R.id.item3).performClick()
        val accounts = AppRun.started(OtherHeaderActivity::class.java)
        AppRun.waitUntil { (accounts.binding.d.adapter as HeaderAdapter).data.any { it.title == "河谷发布" } }
    }
}
