package com.pellavia.comm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.widget.EditText
import com.melnefen.cvaar.R
import com.melnefen.cvaar.volunteer.VolunteerMainActivity
import com.melnefen.cvaar.volunteer.VolunteerUserLoginActivity
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.news.ui.view.NewsWebFragment
import java.security.MessageDigest
import net.idik.lib.cipher.so.CipherClient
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

/** The volunteer portal page, opened from the Services tab's page, and its links into the volunteer module. */
@RunWith(RobolectricTestRunner::class)
class CvWebTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        AppRun.start()
    }

    private fun nextStarted(): Intent {
        // Peeks first so the wait doesn't consume the intent it is waiting for.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theServicesTabOpensThePortalWhoseLinksReachTheVolunteerModule() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 3 of the pager is the tab hosting NewsWebFragment. Passing false skips the scroll
        // animation.
        main.binding.viewPager.setCurrentItem(3, false)
        AppRun.waitUntil { main.supportFragmentManager.fragments.any { it is NewsWebFragment && it.isResumed } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NewsWebFragment>().single()
        (shadowOf(tab.mWebProxy.mAgentWeb.webCreator.webView).getJavascriptInterface("pellavia") as AndroidInterface).openCvMain()
        val intent = nextStarted()
        assertEquals(CvWebActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(CvWebActivity::class.java, intent).setup().get()
        val webView = page.mWebProxy.mAgentWeb.webCreator.webView
        val web = shadowOf(webView)
        assertEquals(CipherClient.httpWeb(), web.lastLoadedUrl)
        // The page gets the app's package, a timestamp and the sign made with the salt.
        web.webViewClient.onPageFinished(webView, CipherClient.httpWeb())
        // Captures the package name, the decimal timestamp and the sign. The sha value isn't
        // checked.
        val sysOs = Regex("__sysOS\\(\\{name:'(.+?)',sha:'.*',timestrap:(\\d+),sign:'(\\w+)',os:'android'}\\)").find(web.lastEvaluatedJavascript)!!
        val (name, time, sign) = sysOs.destructured
        assertEquals(app.packageName, name)
        // The sign must be the lowercase hex MD5 of the name, then the timestamp, then
        // CipherClient.abcs().
        val md5 = MessageDigest.getInstance("MD5").digest((name + time + CipherClient.abcs()).toByteArray())
        assertEquals(md5.joinToString("") { "%02x".format(it) }, sign)

        // The file input gets the picked file.
        var picked: Array<Uri>? = null
        web.webChromeClient.onShowFileChooser(webView, ValueCallback { picked = it }, null)
        val chooser = shadowOf(page).nextStartedActivityForResult
        // Returns a picked content URI as if the chooser had succeeded.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/1")))
        // The file callback receives a one-element array holding that URI.
        assertEquals("content://files/1", picked!!.single().toString())

        // Unknown cvvoluntter paths aren't intercepted and fall through to the WebView.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(webView, "cvhttp://cvvoluntter/other"))
        // Handled links return true and start the matching volunteer screen.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, "cvhttp://cvvoluntter/cvmain"))
        assertEquals(VolunteerMainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, "cvhttp://cvvoluntter/userlogin"))
        val login = Robolectric.buildActivity(VolunteerUserLoginActivity::class.java, nextStarted()).setup().get()
        login.findViewById<EditText>(R.id.uname).setText("lintao")
        login.findViewById<EditText>(R.id.pwd).setText("vol123")
        login.findViewById<View>(R.id.login_click_id).performClick()
        // A login opened from a portal link finishes just like a normal login.
        AppRun.waitUntil { login.isFinishing }
    }
}
