/*
 * Drives the in-app web screen under Robolectric against pages the local server serves under
 * `base`. Tests open SimpleWebActivity directly or through ARouter's "/comm/simpleWeb" route. They
 * then act on its WebView through its shadow: they feed titles to the chrome client, read the last
 * loaded URL or evaluated script, and call the `pellavia` JavaScript interface as a page would.
 * Each test starts with AppRun.start, so that the server runs and ARouter and the event bus point
 * at this test's application. Routing and bridge replies land on other threads or as later
 * main-looper tasks, so checks wait with AppRun.waitUntil rather than asserting at once.
 */
package com.pellavia.comm.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pellavia.comm.R
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.LoadingActivity
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.news.ui.view.NewsWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.pellavia.www.company.yxym.mine.ui.LoginActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences

/** The web page, its bridge `pellavia` and the URL gate, against the stand-in server's pages. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * The Robolectric application; its shadow queues the activities started through it, which
     * nextStarted takes one at a time.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every expected page URL is this prefix plus a file name, so it must match the host and port
     * the server listens on, e.g. base + "privacy.html" for the privacy link.
     */
    private val base = "http://127.0.0.1:8090/files/"

    @Before
    fun server() {
        // Runs before every test: the server starts only once per sandbox, but the ARouter context
        // and the event bus must be reset for each test's application.
        AppRun.start()
    }

    /** Waits for the next activity the app starts (routes pass the interceptors on a worker thread). */
    private fun nextStarted(): Intent {
        // Peeking leaves the intent queued until it appears; the following take removes it, so a
        // second call waits for a later start.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * setup() takes the activity through create, start and resume, so the intent's URL has already
     * been handed to the WebView when this returns.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(SimpleWebActivity::class.java, intent).setup().get()

    /**
     * The same WebView the page loads into, so its shadow records loads, clients and registered
     * interfaces.
     */
    private fun SimpleWebActivity.webView(): WebView = mWebProxy.mAgentWeb.webCreator.webView

    @Test
    fun privacyLinkOpensThePageWithItsTitle() {
        // The privacy link sits in the consent dialog the splash screen shows later, so the test
        // waits for that view before clicking it.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        AppRun.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.privacy_policy_tv) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_policy_tv).performClick()
        val intent = nextStarted()
        assertEquals(SimpleWebActivity::class.java.name, intent.component!!.className)

        // With no TITLE extra, the toolbar takes the page's own title, which arrives only through
        // the chrome client, so the test delivers it by hand.
        val page = open(intent)
        assertEquals(base + "privacy.html", shadowOf(page.webView()).lastLoadedUrl)
        shadowOf(page.webView()).webChromeClient.onReceivedTitle(page.webView(), "Privacy")
        assertEquals("Privacy", page.binding.toolbar.toolbarTitleTv.text.toString())
        // The share menu opens the share dialog.
        page.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aGivenTitleWinsOverThePageTitle() {
        // A TITLE extra is given, so the page title "Bridge" delivered next must not replace
        // "Mine".
        val page = open(Intent(app, SimpleWebActivity::class.java).putExtra("URL", base + "bridge.html").putExtra("TITLE", "Mine"))
        shadowOf(page.webView()).webChromeClient.onReceivedTitle(page.webView(), "Bridge")
        assertEquals("Mine", page.binding.toolbar.toolbarTitleTv.text.toString())
    }

    @Test
    fun theGateRefusesAnEmptyUrlAndAskedLoginAndStripsThePrefix() {
        // An empty URL must start nothing: the only start seen afterwards is LoginActivity from
        // the next call, and the queue stays empty after it.
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", "").navigation()
        // The "login//:" prefix with no saved login leads to LoginActivity instead of the page.
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", "login//:" + base + "bridge.html").navigation()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // Waits 800 ms of real time while running the main looper, so a late start from either
        // navigation would be queued before the null check.
        val until = System.currentTimeMillis() + 800
        AppRun.waitUntil { System.currentTimeMillis() > until }
        assertNull(shadowOf(app).nextStartedActivity)

        // With loginInfo set, the same prefixed URL passes the gate, and the started intent
        // carries the URL with the prefix removed.
        AppPreferences.loginInfo = LoginEntity(id = 1)
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", "login//:" + base + "bridge.html").navigation()
        assertEquals(base + "bridge.html", nextStarted().getStringExtra("URL"))
        // A URL without the prefix passes unchanged, query included.
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", base + "bridge.html?isX5=true").navigation()
        assertEquals(base + "bridge.html?isX5=true", nextStarted().getStringExtra("URL"))
    }

    @Test
    fun theBridgeKeepsValuesOpensPagesAndReturnsTheScan() {
        val page = open(Intent(app, SimpleWebActivity::class.java).putExtra("URL", base + "bridge.html"))
        val web = shadowOf(page.webView())
        // The bridge is taken from the interfaces registered on the WebView under the name pages
        // use, and it is called directly as page script would.
        val bridge = web.getJavascriptInterface("pellavia") as AndroidInterface

        // setValue answers by evaluating script that calls the function named by its last
        // argument, here "show(".
        bridge.setValue("note", "hello", "show")
        AppRun.waitUntil { web.lastEvaluatedJavascript?.startsWith("show(") == true }
        // A stored key comes back in the callback's JSON as "data":"hello"; an unknown key answers
        // with "code":-1.
        bridge.getValue("note", "show")
        AppRun.waitUntil { web.lastEvaluatedJavascript.contains("\"data\":\"hello\"") }
        bridge.getValue("nothing", "show")
        AppRun.waitUntil { web.lastEvaluatedJavascript.contains("\"code\":-1") }

        // openActivity starts another page and passes its arguments as the TITLE and URL extras.
        bridge.openActivity("Bus", base + "bianming.html")
        val opened = nextStarted()
        assertEquals(base + "bianming.html", opened.getStringExtra("URL"))
        assertEquals("Bus", opened.getStringExtra("TITLE"))

        // openScan starts ScanActivity for a result from the page's activity; the result's DATA
        // "code-1" must reach the page as a call of the named callback.
        bridge.openScan("onScan")
        AppRun.waitUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("DATA", "code-1"))
        AppRun.waitUntil { web.lastEvaluatedJavascript.startsWith("onScan(") && web.lastEvaluatedJavascript.contains("code-1") }

        // a mini program is asked for once: the posted call does not post itself again
        bridge.openWeChatProgram("gh_program", "")
        // Runs at most 20 queued main-looper tasks; a call that posted itself again would keep the
        // looper busy, and the idle check would fail.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue(looper.isIdle)

        // The page finishes only after the bridge call has gone through the main looper, hence the
        // wait.
        bridge.closeActivity()
        AppRun.waitUntil { page.isFinishing }
    }

    @Test
    fun theVolunteerScanReturnsThePidOfAPicturedCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // These extras choose the mode checked here: a decoded code without pid keeps the scan
        // open, and one with pid=42 finishes it with DATA "42".
        val intent = Intent(app, ScanActivity::class.java).putExtra("BOOLEAN", false).putExtra("DATA", true)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        // The torch toggles from the menu.
        scan.findViewById<TextView>(R.id.toolbar_menu_tv).performClick()
        // The first menu click turns the torch on, and the menu text changes to the off_light
        // string.
        assertTrue(scan.binding.zbarView.isFlashlightOn)
        assertEquals(scan.getString(R.string.off_light), scan.findViewById<TextView>(R.id.toolbar_menu_tv).text.toString())
        // A dark room adds the tip once, and light takes it away.
        scan.binding.zbarView.onAmbientBrightness(true)
        scan.binding.zbarView.onAmbientBrightness(true)
        // Splitting on the tip text gives one more part than occurrences, so size - 1 == 1 proves
        // that the second dark reading did not add the tip again.
        assertEquals(1, scan.binding.zbarView.scanBoxView.tipText.split("环境过暗").size - 1)
        scan.binding.zbarView.onAmbientBrightness(false)
        assertFalse(scan.binding.zbarView.scanBoxView.tipText.contains("环境过暗"))

        // A code without a pid leaves the activity open; the test waits until the view is spotting
        // again before decoding the next code.
        scan.binding.zbarView.decodeQRCode(qr("https://example.org/sign?nopid=1"))
        assertFalse(scan.isFinishing)
        AppRun.waitUntil { scan.binding.zbarView.isSpotting }
        // A code with pid=42 finishes the activity and returns "42" as the DATA extra.
        scan.binding.zbarView.decodeQRCode(qr("https://example.org/sign?pid=42"))
        assertTrue(scan.isFinishing)
        assertEquals("42", shadowOf(scan).resultIntent.getStringExtra("DATA"))
    }

    /** The Services (LINK) tab of the main screen, once its page has its web view. */
    private fun servicesPage(main: MainActivity): NewsWebFragment {
        // Item 3 of the pager holds this page; the fragment is created and resumed later, so waits
        // follow.
        main.binding.viewPager.setCurrentItem(3, false)
        AppRun.waitUntil { main.supportFragmentManager.fragments.any { it is NewsWebFragment && it.isResumed } }
        // single() throws if more than one NewsWebFragment exists, so one services page is also
        // checked.
        val page = main.supportFragmentManager.fragments.filterIsInstance<NewsWebFragment>().single()
        // The web view is added to container b after the fragment resumes; a child there means
        // mWebProxy can be used.
        AppRun.waitUntil { page.binding.b.childCount > 0 }
        return page
    }

    @Test
    fun theLinkTabShowsItsPageWithRetry() {
        val page = servicesPage(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val webView = page.mWebProxy.mAgentWeb.webCreator.webView
        assertEquals(base + "bianming.html", shadowOf(webView).lastLoadedUrl)
        // Before the page finishes, the state is 3; onPageFinished moves it to 0, and clicking the
        // view held for state 1 sets it back to 3.
        assertEquals(3, page.binding.c.viewState)
        shadowOf(webView).webViewClient.onPageFinished(webView, base + "bianming.html")
        assertEquals(0, page.binding.c.viewState)
        page.binding.c.getView(1).performClick()
        assertEquals(3, page.binding.c.viewState)
    }

    @Test
    fun theLinkTabsPageGetsTheScanItAskedFor() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The page lives in a fragment of MainActivity, so the scan must be started from
        // MainActivity and its result routed back to this fragment's WebView.
        val web = shadowOf(servicesPage(main).mWebProxy.mAgentWeb.webCreator.webView)
        (web.getJavascriptInterface("pellavia") as AndroidInterface).openScan("show")
        AppRun.waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, scan.intent.component!!.className)
        // The result is delivered to MainActivity; it must still reach the fragment's page as a
        // "show(" call that contains "code-2".
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("DATA", "code-2"))
        AppRun.waitUntil { web.lastEvaluatedJavascript?.startsWith("show(") == true && web.lastEvaluatedJavascript.contains("code-2") }
    }

    private fun qr(text: String): Bitmap {
        // Encodes the text into a 200×200 bit matrix, then paints set bits opaque black
        // (0xFF000000) and the others white (-1 is 0xFFFFFFFF), giving a bitmap the scanner view
        // can decode.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else -1)
        }
    }
}
