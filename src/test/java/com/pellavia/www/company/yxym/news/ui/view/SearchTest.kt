/*
 * Tests search, the collection and the reading record against the server AppRun starts. Screens
 * are built with Robolectric or reached through AppRun.started, and the tests poll with
 * AppRun.waitUntil before asserting. The collection and record tests delete entries from the
 * server's "newsCollections" and "newsRecords" data. reseed puts the seeded entries back after
 * every test. login clears any earlier code for the phone before asking for a new one, so it
 * always reads the code this test's request produced.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.pellavia.comm.R
import com.pellavia.server.StandInServer
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.mine.ui.LoginActivity
import com.pellavia.www.company.yxym.mine.ui.MineFragment
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences

/** Search, the collection and the reading history against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * AppRun.server is set by AppRun.start, so !! throws if this is read before a test's start.
     */
    private val server get() = AppRun.server!!

    @Before
    fun start() {
        AppPreferences.isFirstJoin = false
        AppRun.start()
    }

    /** The server's collections and histories as seeded, for the next test. */
    @After
    fun reseed() {
        // Reads the seed file from the server's data directory on every teardown.
        val seed = JsonParser.parseString(File(StandInServer.DATA_DIR, "seed/search.json").readText()).asJsonObject
        // JsonObject.add replaces the value under each seeded key. Keys the seed lacks stay as the
        // test left them.
        seed.entrySet().forEach { AppRun.server?.data?.add(it.key, it.value) }
    }

    private fun RecyclerView.item(position: Int): View {
        AppRun.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list page of tab [index] once it shows something other than the skeleton. */
    private inline fun <reified T : androidx.fragment.app.Fragment> page(host: androidx.fragment.app.FragmentActivity, index: Int): T {
        // FragmentStateAdapter tags pages "f" plus the item id, which here equals the tab
        // position. Waiting for the view means the fragment has been created.
        AppRun.waitUntil { host.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        // The reified cast throws ClassCastException if the tab holds another fragment type.
        return host.supportFragmentManager.findFragmentByTag("f$index") as T
    }

    /**
     * Titles in adapter order, or null while the adapter is not a NewsListAdapter.
     */
    private val RecyclerView.news get() = (adapter as? NewsListAdapter)?.data?.map { it.title }

    /** Logs in through the login screen with the code the server sent. */
    private fun login(screen: LoginActivity, phone: String) {
        server.data.getAsJsonObject("loginCodes")?.remove(phone) // a code another test left unused
        screen.binding.phoneEt.setText(phone)
        screen.binding.getCodeTv.performClick()
        // Because of the removal above, any code that appears now came from this click.
        AppRun.waitUntil { server.data.getAsJsonObject("loginCodes")?.get(phone) != null }
        screen.binding.codeEt.setText(server.data.getAsJsonObject("loginCodes")[phone].asString)
        screen.binding.loginTv.performClick()
        AppRun.waitUntil { screen.isFinishing && AppPreferences.isLogin() }
    }

    private fun confirmClearAll(screen: Activity) {
        // The menu text opens a MaterialDialog asking to clear everything.
        screen.findViewById<View>(R.id.toolbar_menu_tv).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).findViewById<View>(R.id.left_tv).performClick()
    }

    @Test
    fun searchSavesTheWordOpensTheResultsAndClearsTheHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var index: NewsIndexFragment
        AppRun.waitUntil { main.supportFragmentManager.fragments.filterIsInstance<NewsIndexFragment>().firstOrNull()?.also { index = it } != null }
        index.binding.searchTv.performClick()
        val search = AppRun.started(SearchActivity::class.java)
        // binding.d already lists three items before any search.
        AppRun.waitUntil { search.binding.d.adapter!!.itemCount == 3 }
        // The history group g stays hidden while the saved history is empty.
        assertEquals(View.GONE, search.binding.g.visibility)

        // an empty query searches nothing and saves nothing
        search.binding.f.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppPreferences.getSearchHistory().isEmpty())
        // Nothing was started, so shadowOf(search) has no recorded intent.
        assertEquals(null, shadowOf(search).nextStartedActivity)

        search.binding.f.setText("河谷")
        search.binding.f.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = AppRun.started(SearchListActivity::class.java)
        // Only a non-empty search is saved to the history.
        assertEquals(listOf("河谷"), AppPreferences.getSearchHistory())
        assertEquals(View.VISIBLE, search.binding.g.visibility)
        // The results screen receives the query and shows it in its own search box.
        assertEquals("河谷", results.binding.searchBox.text.toString())

        // a history chip searches again
        search.binding.c.item(0).performClick()
        AppRun.started(SearchListActivity::class.java)

        // binding.b clears the history, which hides g again.
        search.binding.b.performClick()
        assertEquals(View.GONE, search.binding.g.visibility)
        assertTrue(AppPreferences.getSearchHistory().isEmpty())
    }

    @Test
    fun searchResultsListEachTabAndAnEmptyResultShowsTheEmptyState() {
        // SearchListActivity takes the query from the "DATA" string extra.
        val results = Robolectric.buildActivity(SearchListActivity::class.java, Intent().putExtra("DATA", "河谷")).setup().get()
        val news = page<SearchListFragment>(results, 0)
        AppRun.waitUntil { news.binding.c.news == listOf("河谷新桥今日通车", "河谷图书馆夜间开放") }
        // Tab 2 is the special tab, and it lists the topic as one row.
        results.binding.viewPager.currentItem = 2
        val special = page<SearchListFragment>(results, 2)
        AppRun.waitUntil { special.binding.c.news == listOf("专题: 河谷的四季") }

        val none = Robolectric.buildActivity(SearchListActivity::class.java, Intent().putExtra("DATA", "雪山")).setup().get()
        val empty = page<SearchListFragment>(none, 0)
        // "雪山" matches nothing, so the news tab shows the empty state.
        AppRun.waitUntil { empty.binding.b.viewState == 2 }
    }

    @Test
    fun collectionIsLoginGatedCancelsARowAndClearsAll() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 4 is the Mine page, which holds the collection entry in optRv's first row.
        main.binding.viewPager.setCurrentItem(4, false)
        AppRun.waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        mine.binding.optRv.item(0).findViewById<View>(R.id.c).performClick()
        // not logged in: the login screen comes instead
        login(AppRun.started(LoginActivity::class.java), "13800138000")

        mine.binding.optRv.item(0).findViewById<View>(R.id.c).performClick()
        val screen = AppRun.started(CollectionActivity::class.java)
        val list = page<CollectionListFragment>(screen, 0)
        AppRun.waitUntil { list.binding.recyclerView.news == listOf("河谷新桥今日通车", "春季花市开幕") }
        // delete_ll on row 0 removes that collection on the server. The list drops the row once
        // the server answers.
        list.binding.recyclerView.item(0).findViewById<View>(com.pellavia.www.company.yxym.news.R.id.delete_ll).performClick()
        AppRun.waitUntil { list.binding.recyclerView.news == listOf("春季花市开幕") }
        // The server's list under "newsCollections", "1", "1" keeps only id 102 after the delete.
        assertEquals("[102]", server.data.getAsJsonObject("newsCollections").getAsJsonObject("1")["1"].toString())

        confirmClearAll(screen)
        // Clear all empties the shown tab's list on the server.
        AppRun.waitUntil { server.data.getAsJsonObject("newsCollections").getAsJsonObject("1")["1"].toString() == "[]" }
        // the list is refreshed by a pull here: the screen's autoRefresh (a layout with no refresh header)
        // started no reload in the test
        list.onRefresh(list.binding.refreshLayout)
        // After the refresh, the emptied tab shows the empty state (2).
        AppRun.waitUntil { list.binding.stateView.viewState == 2 }
        // The list under key "2" keeps [1101], so clear all only emptied the current tab's list.
        assertEquals("[1101]", server.data.getAsJsonObject("newsCollections").getAsJsonObject("1")["2"].toString())
    }

    @Test
    fun recordListsWhatTheUserOpenedPerTypeAndClearsATab() {
        // Logs in first, so the record screen opens without the login step.
        login(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800138000")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // main is passed as the context ARouter starts the record screen from.
        ARouter.getInstance().build("/news/record").navigation(main)
        val screen = AppRun.started(RecordActivity::class.java)
        val news = page<RecordListFragment>(screen, 0)
        AppRun.waitUntil { news.binding.recyclerView.news == listOf("河谷图书馆夜间开放") }
        // Tab 2 of the record pager lists the special topics the reader opened.
        screen.binding.d.currentItem = 2
        val special = page<RecordListFragment>(screen, 2)
        AppRun.waitUntil { special.binding.recyclerView.news == listOf("专题: 河谷的四季") }

        confirmClearAll(screen)
        // Clearing tab 2 empties the server's list under key "3" of "newsRecords", "1".
        AppRun.waitUntil { server.data.getAsJsonObject("newsRecords").getAsJsonObject("1")["3"].toString() == "[]" }
        // The tab is refreshed by calling onRefresh directly, the same way the collection test
        // refreshes its list.
        special.onRefresh(special.binding.refreshLayout)
        AppRun.waitUntil { special.binding.stateView.viewState == 2 }
        // The list under key "1" keeps [503], so only the current tab was cleared.
        assertEquals("[503]", server.data.getAsJsonObject("newsRecords").getAsJsonObject("1")["1"].toString())
    }
}
