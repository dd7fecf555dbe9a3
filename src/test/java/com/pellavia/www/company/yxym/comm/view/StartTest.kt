/*
 * Checks the start path: LoadingActivity with its first-run consent dialog and skip button, and
 * MainActivity's tabs and update dialog. Each test resets routing and events through AppRun.start,
 * builds activities directly, and waits for dialogs and views that appear after server replies.
 * dialogView reads only the latest dialog and only while it shows.
 */
package com.pellavia.www.company.yxym.comm.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.R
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
import unnamed.AppPreferences

/** The start path against the stand-in server: splash, first-run consent, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The application whose shadow records started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        AppRun.start()
    }

    /**
     * Null when there is no dialog or the latest is no longer showing, so waits never match views
     * of a dismissed dialog.
     */
    private fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    @Test
    fun firstRunAcceptShowsTheScreenAndOpensMainWithThePayload() {
        // The DATA extra must be passed on to MainActivity unchanged.
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, Intent().putExtra("DATA", "payload")).setup().get()
        AppRun.waitUntil { dialogView(R.id.i_got_it_tv) != null }
        dialogView(R.id.i_got_it_tv)!!.performClick()
        // Accepting clears the first-run flag at once, before the splash goes on.
        assertFalse(AppPreferences.isFirstJoin)

        // The skip button becomes visible only later, hence the wait before clicking.
        AppRun.waitUntil { splash.binding.skipLl.visibility == View.VISIBLE }
        splash.binding.skipLl.performClick()
        AppRun.waitUntil { splash.isFinishing }
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("payload", main.getStringExtra("DATA"))
        // A second null take shows MainActivity was started exactly once.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun declineFinishesTheApp() {
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        AppRun.waitUntil { dialogView(R.id.i_not_got_it_tv) != null }
        dialogView(R.id.i_not_got_it_tv)!!.performClick()
        // Declining finishes the splash at once and leaves the first-run flag set.
        assertTrue(splash.isFinishing)
        assertTrue(AppPreferences.isFirstJoin)
    }

    @Test
    fun backFromTheSplashLeavesWithoutOpeningMain() {
        // Cleared first, so no consent dialog appears and back can act on the splash itself.
        AppPreferences.isFirstJoin = false
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        splash.onBackPressed()
        assertTrue(splash.isBack && splash.isFinishing)
        // Runs the init callback after back has set isBack; it must start nothing.
        LoadingActivityInitDataCallback(splash).invoke("done")
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mainShowsATabPerMenuAndTheUpdate() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five pager items, one per menu entry the server returns.
        assertEquals(5, main.binding.viewPager.adapter!!.itemCount)
        AppRun.waitUntil { dialogView(R.id.ok) != null }
        // The update dialog shows the served version "1.1.0" and its close control.
        assertTrue((dialogView(R.id.content) as TextView).text.contains("1.1.0"))
        assertEquals(View.VISIBLE, dialogView(R.id.close)!!.visibility)
    }
}
