/*
 * Opens the leader screens through ARouter and checks what they show once the server has answered.
 * Instead of a shared helper, started() takes the intent the app fired for the wanted activity and
 * builds that activity with Robolectric. It keeps each controller in screens, and close tears them
 * down after the test. Profile tests then reach into the news and résumé fragments the profile
 * attaches and wait on their adapters and state views.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The leaders: their list, a leader's profile with the news and résumé tabs, and an empty news page. */
@RunWith(RobolectricTestRunner::class)
class LeaderTest {
    /**
     * Holds every controller that started() built, in creation order, for close to destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun server() {
        AppRun.start()
    }

    /** Closes this test's screens, so that their answers still on the way reach no later test. */
    @After
    fun close() {
        // Walks each screen back through pause, stop and destroy. A controller left running could
        // still take an answer from this test's server calls.
        screens.forEach { it.pause().stop().destroy() }
    }

    /** The activity the app started last, as the app started it. */
    private inline fun <reified T : FragmentActivity> started(): T {
        val app = RuntimeEnvironment.getApplication()
        lateinit var intent: Intent
        // Each nextStartedActivity call consumes one recorded intent. Intents for other classes
        // are dropped while polling until one names T.
        AppRun.waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == T::class.java.name }?.also { intent = it } != null }
        // The activity is built with the app's own intent, so extras such as the "ID" put by
        // leaderInfo reach it.
        return Robolectric.buildActivity(T::class.java, intent).setup().also { screens += it }.get()
    }

    private fun leaderInfo(id: Int): LeaderInfoActivity {
        // The profile reads the leader's id from the int extra "ID".
        ARouter.getInstance().build("/news/leaderInfo").withInt("ID", id).navigation()
        return started()
    }

    /**
     * first() throws NoSuchElementException if no fragment of that class is attached yet.
     */
    private fun LeaderInfoActivity.fragment(cls: Class<*>) = supportFragmentManager.fragments.first { cls.isInstance(it) }

    @Test
    fun leaderListOpensALeadersProfileWithNewsAndResume() {
        ARouter.getInstance().build("/news/leader").navigation()
        val leaders = started<LeaderActivity>()
        // Three leaders and content state 0 mean the list has loaded past its loading state.
        AppRun.waitUntil { (leaders.binding.c.adapter as? LeaderAdapter)?.data?.size == 3 && leaders.binding.b.viewState == 0 }
        lateinit var row: android.view.View
        AppRun.waitUntil { leaders.binding.c.findViewHolderForAdapterPosition(0)?.itemView?.also { row = it } != null }
        assertEquals("河谷市市长", row.findViewById<TextView>(R.id.h).text.toString())
        assertEquals("林河调研春耕", row.findViewById<TextView>(R.id.f).text.toString())
        // Tapping view d on row 0 opens that leader's profile.
        row.findViewById<android.view.View>(R.id.d).performClick()

        val info = started<LeaderInfoActivity>()
        // The first row's leader has id 1, passed through the intent.
        assertEquals(1, info.leaderId)
        AppRun.waitUntil { info.binding.b.viewState == 0 }
        assertEquals("林河", info.binding.l.text.toString())
        assertEquals("河谷大学", info.binding.h.text.toString())
        val news = info.fragment(LeaderNewsListFragment::class.java) as LeaderNewsListFragment
        val resume = info.fragment(LeaderResumeListFragment::class.java) as LeaderResumeListFragment
        // Both tabs load on their own, so this waits for two news rows and three résumé entries
        // together.
        AppRun.waitUntil { (news.binding.c.adapter as? NewsListAdapter)?.data?.size == 2 && resume.binding.c.adapter?.itemCount == 3 }
        info.binding.resumeTab.performClick()
        // The résumé tab shows resumeFl and hides newsFl.
        assertEquals(android.view.View.VISIBLE, info.binding.resumeFl.visibility)
        assertEquals(android.view.View.GONE, info.binding.newsFl.visibility)
    }

    @Test
    fun aLeaderWithoutNewsShowsTheEmptyStateOnTheFirstPage() {
        val info = leaderInfo(2)
        val news = info.fragment(LeaderNewsListFragment::class.java) as LeaderNewsListFragment
        // Leader 2 has no news, so the news tab's state view shows empty (2). The résumé still
        // loads its two entries below.
        AppRun.waitUntil { news.binding.b.viewState == 2 }
        val resume = info.fragment(LeaderResumeListFragment::class.java) as LeaderResumeListFragment
        AppRun.waitUntil { resume.binding.c.adapter?.itemCount == 2 }
    }

    @Test
    fun anUnknownLeaderShowsTheErrorState() {
        val info = leaderInfo(3)
        // The server knows no leader 3, so the whole profile ends in the error state, viewState 1.
        AppRun.waitUntil { info.binding.b.viewState == 1 }
    }
}
