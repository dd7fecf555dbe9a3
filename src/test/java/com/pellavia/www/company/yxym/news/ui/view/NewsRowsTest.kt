/*
 * Checks the special rows a column's news list shows and the index page's fallback to stored
 * columns. open() routes to a fragment with ARouter, passing the "modelid" string and the column
 * as the "DATA" parcelable, and attaches it to a bare FragmentActivity. row() and pageText() then
 * poll until RecyclerView and banner pages are bound before reading them. The last test fills Room
 * first and then lets the index page's sync fail, so only the stored columns can appear.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.adapter.NewsSubColumnAdapter
import com.zhpan.bannerview.BannerViewPager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 24-hours, special-topic and sub-column rows of a column's list, and the column sync's fallback to Room. */
@RunWith(RobolectricTestRunner::class)
class NewsRowsTest {
    @Before
    fun server() {
        AppRun.start()
    }

    private fun <T : Fragment> open(path: String, modelId: String, column: ColumnEntity? = null): T {
        // A bare activity is enough, because the fragment only needs a host with a content view.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val fragment = ARouter.getInstance().build(path).withString("modelid", modelId)
            .withParcelable("DATA", column).navigation() as T
        // commitNow attaches the fragment synchronously, so its binding exists once open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * This is null until the list sets its NewsListAdapter, so callers compare through safe calls.
     */
    private val NewsListFragment.adapter get() = binding.c.adapter as? NewsListAdapter

    private fun NewsListFragment.row(position: Int): ViewGroup {
        lateinit var row: ViewGroup
        AppRun.waitUntil { (binding.c.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup)?.also { row = it } != null }
        return row
    }

    private fun ViewGroup.pageText(id: Int): String {
        // Reaches the banner's page RecyclerView as the first child of the banner's first child
        // view.
        val pages = (findViewById<BannerViewPager<*>>(R.id.banner_view).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // Returns "" while page 0 is not bound yet, so callers poll for a non-empty text.
        return pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(id)?.text?.toString() ?: ""
    }

    @Test
    fun tickerAndSpecialBannerRowsPageTheirNewsAndOpenALine() {
        // Column 4 of type 8 is the one whose rows include the ticker, special and sub-column
        // rows.
        val list = open<NewsListFragment>("/news/list", "172", ColumnEntity().apply { channelId = 4; type = 8 })
        AppRun.waitUntil { list.adapter?.data?.size == 5 }
        // Row 0 has type 22 (the chips read in the next test), row 1 type 20 (ticker), row 2 type
        // 21 (special banner), then two type 6 rows.
        assertEquals(listOf(22, 20, 21, 6, 6), (0 until 5).map { list.adapter!!.getItemViewType(it) })

        val ticker = list.row(1)
        val banner = ticker.findViewById<BannerViewPager<*>>(R.id.banner_view)
        AppRun.waitUntil { ticker.pageText(R.id.content_tv1).isNotEmpty() }
        assertEquals(" 天气  河谷市今晨有雾", ticker.pageText(R.id.content_tv1))
        // The ticker's lines fill two banner pages.
        assertEquals(2, banner.adapter.itemCount)
        // a tapped line opens its news (here a web page)
        val app = RuntimeEnvironment.getApplication()
        // Drains intents recorded earlier, so the search below only sees what the tap starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val pages = (banner.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.content_tv1).performClick()
        // the route passes the interceptors on a worker thread
        AppRun.waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == SimpleWebActivity::class.java.name } }

        val special = list.row(2)
        // The special row's banner also has two pages.
        assertEquals(2, special.findViewById<BannerViewPager<*>>(R.id.banner_view).adapter.itemCount)
        AppRun.waitUntil { special.pageText(R.id.title_tv).isNotEmpty() }
        assertEquals("专题: 河谷的四季", special.pageText(R.id.title_tv))

        // the ticker turns its pages of three lines by itself, one turn in 3 s
        val shown = banner.currentItem
        // 3100 ms covers one 3 s turn plus a margin, but not a second turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(1 - shown, banner.currentItem)
    }

    @Test
    fun aSubColumnChipFiltersTheListAndATapOnItAgainShowsAll() {
        val list = open<NewsListFragment>("/news/list", "172", ColumnEntity().apply { channelId = 4; type = 8 })
        AppRun.waitUntil { list.adapter?.data?.size == 5 }
        val chips = list.row(0).findViewById<RecyclerView>(R.id.recycler_view)
        // The chip at position 1 must be bound before it can be clicked.
        AppRun.waitUntil { chips.findViewHolderForAdapterPosition(1) != null }
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Selecting the chip reloads the list with that sub-column's news. Five rows become two:
        // the chip row plus one news row.
        AppRun.waitUntil { list.adapter!!.data.size == 2 }
        assertEquals(402, list.adapter!!.data[1].contentid)
        // The chip row is looked up again because the reload can rebind row 0 to a new view.
        val shown = list.row(0).findViewById<RecyclerView>(R.id.recycler_view).adapter as NewsSubColumnAdapter
        // Only the tapped chip is marked selected.
        assertEquals(listOf(false, true), shown.data.map { it.isSelected })

        // Tapping the selected chip again clears the filter and reloads all five rows.
        list.row(0).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.waitUntil { list.adapter!!.data.size == 5 }
        // The same adapter instance now has no selected chip, so its data was updated in place.
        assertTrue(shown.data.none { it.isSelected })
    }

    @Test
    fun failedColumnSyncShowsTheColumnsRoomHolds() {
        // the stand-in server knows no model 174, so the sync's fetch fails
        val stored = listOf("要闻", "生活").mapIndexed { i, name ->
            ColumnEntity().apply { channelId = 500 + i; channelName = name; modelId = "174"; columnGroup = 1; type = 8; sort = i }
        }
        // The DAO calls are suspend functions, so they run under runBlocking on the test thread.
        runBlocking {
            // Clears model 174's group 1 first, so only the two rows inserted here can show up.
            AppDatabase.db.columnDao.deleteAll("174", 1)
            AppDatabase.db.columnDao.insertAll(stored)
        }
        val index = open<NewsIndexFragment>("/news/index", "174")
        AppRun.waitUntil { index.columns.size == 2 }
        // sorted() relies on ColumnEntity being Comparable. Comparing the sorted names keeps the
        // check independent of load order.
        assertEquals(listOf("要闻", "生活"), index.columns.sorted().map { it.channelName })
        assertEquals(2, index.binding.viewPager.adapter!!.itemCount)
    }
}
