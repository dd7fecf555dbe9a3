/*
 * Sends an opened push through PushService.notificationOpened with JSON extras of newsType 4 and a
 * newsUrl, then checks which activity the app starts. With MainActivity running, the push opens
 * SimpleWebActivity at that URL. From a cold start it opens LoadingActivity; the splash's skip
 * leads on to MainActivity, which then opens the URL. Extras that are not JSON start nothing.
 * nextStarted returns the started Intents one at a time, in order.
 */
package com.pellavia.www.company.yxym.receiver

import android.content.Intent
import android.view.View
import cn.jpush.android.service.PushService
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.works.InitWorker
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.LoadingActivity
import com.pellavia.www.company.yxym.comm.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences

/** An opened push notification, delivered by the push service to the app's receiver. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val page = "http://127.0.0.1:8090/files/bridge.html"
    /**
     * The newsUrl is the page, which the started web activity must carry as its URL extra.
     */
    private val extras = """{"newsType":"4","newsUrl":"$page"}"""

    @Before
    fun server() {
        AppRun.start()
    }

    private fun nextStarted(): Intent {
        // peek waits without consuming; the pop below then removes the Intent, so the next call
        // sees the next one.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun inTheRunningAppThePushOpensItsItem() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        PushService.notificationOpened(app, extras)
        val opened = nextStarted()
        assertEquals(SimpleWebActivity::class.java.name, opened.component!!.className)
        assertEquals(page, opened.getStringExtra("URL"))
    }

    @Test
    fun fromAColdStartTheSplashHandsThePushToMainWhichOpensIt() {
        AppPreferences.isFirstJoin = false
        // The first-join flag and the init work are both set up before the push arrives, as for a
        // fresh start.
        InitWorker.startInitWork()
        PushService.notificationOpened(app, extras)
        val start = nextStarted()
        assertEquals(LoadingActivity::class.java.name, start.component!!.className)

        val splash = Robolectric.buildActivity(LoadingActivity::class.java, start).setup().get()
        AppRun.waitUntil { splash.binding.skipLl.visibility == View.VISIBLE }
        splash.binding.skipLl.performClick()
        AppRun.waitUntil { splash.isFinishing }
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity is built from the Intent the splash sent, and only then starts the web
        // page.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        assertEquals(page, nextStarted().getStringExtra("URL"))
    }

    @Test
    fun aPushWithoutJsonExtrasOpensNothing() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        PushService.notificationOpened(app, "not json")
        val until = System.currentTimeMillis() + 500
        // Waits 500 ms so that any start has time to happen before checking that none did.
        AppRun.waitUntil { System.currentTimeMillis() > until }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
