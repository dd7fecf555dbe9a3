/*
 * Drives the news index of MainActivity for model 172 under Robolectric and checks how the
 * subscribe screen, the city picker, location and NewsViewModel change its columns. Each test
 * builds MainActivity and waits in newsIndex until the index fragment shows four columns and
 * AppDatabase holds two group-2 column rows. It then acts on a started screen and checks the
 * index, the database, AppPreferences or the server data held by AppRun. That server data, the
 * database and the preferences outlive a single test, so start turns off first-join before
 * AppRun.start and forgetSavedColumns drops the saved column list afterwards.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.R
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.NewsCategoryEntity
import com.pellavia.comm.weight.subscribe.ChannelView
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.pellavia.www.company.yxym.news.ui.vm.switchCityMatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.start

/** Editing the column subscription, picking the city and the local column, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    @Before
    fun start() {
        // Set before AppRun.start, so the app starts with the first-join flag already off.
        AppPreferences.isFirstJoin = false
        AppRun.start()
    }

    @After
    fun forgetSavedColumns() {
        // Drops the column list the subscribe test saves on the server, so the edited order does
        // not carry into the next test.
        AppRun.server?.data?.remove("newsUserColumns")
    }

    /** The news index page of the main screen, once its columns are synced. */
    private fun newsIndex(main: MainActivity): NewsIndexFragment {
        lateinit var index: NewsIndexFragment
        // index is set each time a fragment with modelId "172" is found, and the wait ends only
        // once that fragment lists 4 columns, so the returned fragment is the one that was
        // checked.
        AppRun.waitUntil {
            main.supportFragmentManager.fragments.filterIsInstance<NewsIndexFragment>().firstOrNull { it.modelId == "172" }
                ?.also { index = it }?.columns?.size == 4
        }
        // Columns on screen are not enough: the database must also count 2 rows for model 172 in
        // group 2, read with runBlocking inside the condition.
        AppRun.waitUntil { runBlocking { AppDatabase.db.columnDao.getAllByModelAndGroupsCount("172", 2) } == 2 }
        return index
    }

    /**
     * Scans only the direct children and matches the text of each child's channel_name_tv; null
     * when no child shows that name.
     */
    private fun ChannelView.channel(name: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView?>(R.id.channel_name_tv)?.text == name }

    private fun ChannelView.click(name: String) {
        // Waits for the channel to appear first, so the !! below cannot fail on a channel still
        // being laid out.
        AppRun.waitUntil { channel(name) != null }
        channel(name)!!.performClick()
    }

    /**
     * Grants both fine and coarse location on the Robolectric application, for the tests that need
     * a located city.
     */
    private fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun subscribeAddsAndRemovesChannelsAndTheIndexPageTakesTheSavedOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val index = newsIndex(main)
        index.binding.addTv.performClick()
        val screen = AppRun.started(SubscribeActivity::class.java)
        AppRun.waitUntil { screen.binding.d.viewState == 0 }
        assertEquals(listOf("地方"), screen.mModel.menus.map { it.name })

        // Clicked before showRemove(true), so 河谷 is added; the asserts then expect it after 专题,
        // and 公告 moved to the unadded list.
        screen.binding.b.click("河谷")
        screen.binding.b.showRemove(true)
        screen.binding.b.click("推荐") // fixed: stays
        screen.binding.b.click("公告")
        assertEquals(listOf("推荐", "本市", "专题", "河谷"), screen.mModel.addedChannels.map { it.channelName })
        assertEquals(listOf("公告"), screen.mModel.unAddedChannels.map { it.channelName })

        screen.onBackPressed() // leaves the remove state first
        // The second back closes the screen; the index, the server and the database then receive
        // the order 推荐, 本市, 专题, 河谷.
        screen.onBackPressed()
        AppRun.waitUntil { index.columns.map { it.channelName } == listOf("推荐", "本市", "专题", "河谷") }
        // The server keeps the list under the key ":172" inside newsUserColumns; 4 entries means
        // the whole edited list arrived.
        AppRun.waitUntil { AppRun.server?.data?.getAsJsonObject("newsUserColumns")?.getAsJsonArray(":172")?.size() == 4 }
        runBlocking {
            // The group-1 rows are sorted by the entities' own ordering before the compare, so
            // that ordering must give the saved sequence.
            assertEquals(listOf("推荐", "本市", "专题", "河谷"), AppDatabase.db.columnDao.getAllByModelAndGroups("172", 1)!!.sorted().map { it.channelName })
        }
    }

    @Test
    fun tappingACityInThePickerSwitchesTheLocalColumn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val index = newsIndex(main)
        // A category of type 9 started here opens LocationActivity, which AppRun.started expects.
        NewsCategoryEntity(type = 9).start()
        val screen = AppRun.started(LocationActivity::class.java)
        AppRun.waitUntil { screen.mAdapter.data.size == 2 }
        assertEquals(listOf("H", "S"), screen.mAdapter.data.map { it.initial })
        // a new list replaces the header decoration instead of adding one
        screen.mModel.getCityColumnList("172")
        // After the reload the adapter again holds 2 sections, with exactly one decoration on the
        // list.
        AppRun.waitUntil { screen.binding.rv.itemDecorationCount == 1 && screen.mAdapter.data.size == 2 }
        // Position 0 is the first city under H; tapping it stores 河谷 as the city and closes the
        // picker.
        screen.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.waitUntil { screen.isFinishing }
        assertEquals("河谷", AppPreferences.city)
        // Column 1 is the local column: it takes the picked city's name and type 5.
        AppRun.waitUntil { index.columns[1].channelName == "河谷" && index.columns[1].type == 5 }
    }

    @Test
    fun theLocateRowLocatesThenSwitchesToTheLocatedCity() {
        grantLocation()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val index = newsIndex(main)
        NewsCategoryEntity(type = 9).start()
        val screen = AppRun.started(LocationActivity::class.java)
        AppRun.waitUntil { screen.mAdapter.data.size == 2 }
        // The first tap locates and shows 松岭 in tvCity; the second tap, past the tap interval,
        // switches to it.
        screen.binding.rlLocation.performClick()
        AppRun.waitUntil { screen.binding.tvCity.text == "松岭" }
        Thread.sleep(850) // the row ignores taps closer than 800 ms
        screen.binding.rlLocation.performClick()
        AppRun.waitUntil { screen.isFinishing }
        AppRun.waitUntil { index.columns[1].channelName == "松岭" }
    }

    @Test
    fun theLocalColumnSwitchesToTheLocatedCity() {
        grantLocation()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val index = newsIndex(main)
        // Bringing up page 1, the local column, is what makes the index switch to the located
        // city.
        index.binding.viewPager.currentItem = 1
        AppRun.waitUntil { index.columns[1].channelName == "松岭" }
        assertEquals("松岭县", AppPreferences.location.district)
    }

    @Test
    fun switchCityKeepsTheSameCityAndFallsBackToTheDefaultCity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        newsIndex(main)
        runBlocking {
            // a city with no column of its own: the default city (setting default_city)
            assertEquals("河谷", switchCityMatch("雾城市", "172")!!.channelName)
            assertEquals("河谷", AppDatabase.db.columnDao.getByTypeAndGroupAndModel("172", 5, 1)!!.channelName)
            // the city already shown: nothing is switched
            assertNull(switchCityMatch("河谷市", "172"))
        }
        val model = ViewModelProvider(main)[NewsViewModel::class.java]
        // The district 松岭县 comes back through switchCityLiveData as the column 松岭.
        model.switchCity("172", "松岭县")
        AppRun.waitUntil { model.switchCityLiveData.value?.channelName == "松岭" }
    }
}
