/*
 * Drives the volunteer screens under Robolectric. Each test starts AppRun, sets or clears the
 * session in SharedPreferencesUtil, builds activities, clicks their views, and waits with
 * AppRun.waitUntil for asynchronous results. Assertions read toasts, stored prefs, view texts and
 * the next started intent, which next() consumes in order. logIn writes a session straight into
 * prefs and skips the login screen. scan feeds a generated QR frame to the capture screen, so
 * check-in runs without a camera.
 */
package com.melnefen.cvaar.volunteer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melnefen.cvaar.R
import com.melnefen.cvaar.bean.volunteer.AppVolunteerScanSuccessBean
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil
import com.pellavia.test.AppRun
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The volunteer module against the stand-in server: login, home, projects, profiles, check-in and check-out. */
@RunWith(RobolectricTestRunner::class)
class VolunteerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches getInstance() afresh instead of holding one instance.
     */
    private val prefs get() = SharedPreferencesUtil.getInstance()

    @Before
    fun server() {
        // Runs before every test, so each test starts logged out with the scan flag at 0, whatever
        // ran before.
        AppRun.start()
        prefs.setVolunteerIsLogin(false)
        prefs.setUserVolunteerScanSuccess(0)
    }

    /**
     * The defaults match what logging in as lintao stores (token 1001, aid 11), so seeded sessions
     * look like that user.
     */
    private fun logIn(uid: String = "1001", aid: String = "11") {
        prefs.setVolunteerToken(uid)
        prefs.setVolunteerUserAid(aid)
        prefs.setVolunteerIsLogin(true)
    }

    private fun next(cls: Class<*>): Intent {
        // Consumes the queued intent. If nothing was started it is null, and the next line throws
        // and fails the test.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    private fun text(activity: Activity, id: Int) = (activity.findViewById<TextView>(id)).text.toString()

    /**
     * Returns right after the click without waiting. Callers wait for the toast or for finishing
     * when the outcome is asynchronous.
     */
    private fun login(name: String, pwd: String): VolunteerUserLoginActivity {
        val login = Robolectric.buildActivity(VolunteerUserLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.uname).setText(name)
        login.findViewById<EditText>(R.id.pwd).setText(pwd)
        login.findViewById<View>(R.id.login_click_id).performClick()
        return login
    }

    @Test
    fun loginStoresTheSession() {
        val login = login("lintao", "vol123")
        // The screen finishes only after a successful reply.
        AppRun.waitUntil { login.isFinishing }
        assertEquals("登入成功", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.volunteerIsLogin)
        assertEquals("1001", prefs.volunteerToken)
        assertEquals("林涛", prefs.volunteerUserName)
        assertEquals("11", prefs.volunteerUserAid)
        assertEquals("31", prefs.volunteerUserZid)
    }

    @Test
    fun loginRefusesAWrongPasswordAnUnknownUserAndEmptyFields() {
        val wrong = login("lintao", "nope")
        // Waits on the toast text, because the refusal arrives after the request.
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(wrong.isFinishing || prefs.volunteerIsLogin)
        login("nobody", "x")
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == "无此用户" }
        login("", "x")
        // Asserted without waiting, because empty fields are refused before any request is made.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        login("lintao", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeSendsAGuestToLogin() {
        val home = Robolectric.buildActivity(VolunteerMainActivity::class.java).setup().get()
        // Without a session, the home screen closes during setup and opens login.
        assertTrue(home.isFinishing)
        next(VolunteerUserLoginActivity::class.java)
    }

    @Test
    fun homeShowsServiceTimeOpensTheMenuAndLogsOut() {
        logIn()
        val home = Robolectric.buildActivity(VolunteerMainActivity::class.java).setup().get()
        // Service time loads asynchronously, and empty text means it hasn't arrived yet.
        AppRun.waitUntil { text(home, R.id.volunteer_main_time_id).isNotEmpty() }
        assertEquals("林涛 您已累计服务", text(home, R.id.volunteer_main_title_id))
        assertEquals("12小时30分", text(home, R.id.volunteer_main_time_id))
        home.findViewById<View>(R.id.voluntter_myxm_click_id).performClick()
        next(VolunteerMyActivity::class.java)
        home.findViewById<View>(R.id.voluntter_cjwt_click_id).performClick()
        // The FAQ entry opens the web screen with its address in the url extra.
        assertEquals("http://faq.example/volunteer/", next(CvWebMainActivity::class.java).getStringExtra("url"))
        home.findViewById<View>(R.id.login_click_id).performClick()
        // In this dialog, the negative button is the one that logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs queued main-looper work so the logout has taken effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.volunteerIsLogin)
        assertTrue(home.isFinishing)
    }

    @Test
    fun myProjectsOpenTheirDetail() {
        logIn()
        val my = Robolectric.buildActivity(VolunteerMyActivity::class.java).setup().get()
        AppRun.waitUntil { my.mSuperBaseAdapter.itemCount == 2 }
        // Without a measure and layout pass, the RecyclerView creates no view holders and the
        // lookup below would return null.
        my.mRecyclerView.measure(0, 0)
        my.mRecyclerView.layout(0, 0, 480, 800)
        my.mRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = next(VolunteerDetailActivity::class.java)
        // The first project carries id 501 as an int extra.
        assertEquals(501, intent.getIntExtra("id", 0))
        // The detail screen is built from the same intent, so it loads project 501.
        val detail = Robolectric.buildActivity(VolunteerDetailActivity::class.java, intent).setup().get()
        AppRun.waitUntil { text(detail, R.id.volunteer_detail_title_id).isNotEmpty() }
        assertEquals("北岸公园环境清洁", text(detail, R.id.volunteer_detail_title_id))
        assertEquals("项目简介：每周六上午清理公园步道和湖边垃圾。", text(detail, R.id.volunteer_detail_jj_id))
    }

    @Test
    fun aFailedRefreshShowsRetryAndStopsTheSpinner() {
        // With token 9999 the load fails, as the awaited empty-layout text shows.
        logIn(uid = "9999")
        val my = Robolectric.buildActivity(VolunteerMyActivity::class.java).setup().get()
        AppRun.waitUntil { my.mEmptyLayoutText() == "加载失败，点击重试" }
        val rv = my.mRecyclerView
        // A down at y 0 and an up at y 600 make the pull that this list treats as a refresh.
        rv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        rv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 600f, 0))
        // Refreshing starts at once. The test then waits for the failed reload to stop the
        // spinner.
        assertTrue(rv.isRefreshing)
        AppRun.waitUntil { !rv.isRefreshing }
    }

    private fun VolunteerMyActivity.mEmptyLayoutText() = findViewById<TextView>(R.id.cv_empty_layout).text.toString()

    @Test
    fun outstandingVolunteersOpenAProfile() {
        logIn()
        val good = Robolectric.buildActivity(VolunteerGoodListActivity::class.java).setup().get()
        val rv = good.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.view_holder)
        AppRun.waitUntil { rv.adapter!!.itemCount == 2 }
        rv.measure(0, 0)
        rv.layout(0, 0, 480, 800)
        // Position 1 is the second volunteer, whose id arrives as a String extra, unlike the
        // project's int id.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = next(VolunteerUserInfoActivity::class.java)
        assertEquals("1002", intent.getStringExtra("id"))
        val info = Robolectric.buildActivity(VolunteerUserInfoActivity::class.java, intent).setup().get()
        AppRun.waitUntil { text(info, R.id.user_center_name_click_id).isNotEmpty() }
        assertEquals("周晴", text(info, R.id.user_center_name_click_id))
        assertEquals("所在组织：南桥社区服务队", text(info, R.id.user_center_zz_id))
    }

    @Test
    fun ownProfile() {
        logIn()
        // Without an id extra, the screen shows the logged-in user's own profile.
        val info = Robolectric.buildActivity(VolunteerUserInfoActivity::class.java).setup().get()
        AppRun.waitUntil { text(info, R.id.user_center_name_click_id).isNotEmpty() }
        assertEquals("林涛", text(info, R.id.user_center_name_click_id))
    }

    /** A QR code of [text] as a camera preview frame (NV21: the luminance plane, then chroma). */
    private fun frame(text: String, size: Int = 240): ByteArray {
        // BitMatrix is indexed [x, y] with x as the column, while the buffer is row-major, hence y
        // * size + x.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // NV21 needs size² luminance bytes plus half as many chroma bytes. For 240 that is 57600 +
        // 28800 = 86400.
        val data = ByteArray(size * size * 3 / 2) { 128.toByte() }
        // Dark modules become 0 and light ones 255. Only the luminance plane is written.
        for (y in 0 until size) for (x in 0 until size) data[y * size + x] = if (matrix[x, y]) 0 else 255.toByte()
        return data
    }

    private fun scan(type: Int): Intent {
        // Permissions are granted first so the capture screen can proceed without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA)
        // A simulated GPS fix gives the sign request a position.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(fix)
        // Type 0 checks in and type 1 checks out, as checkInAndCheckOut uses them.
        val capture = Robolectric.buildActivity(CvCaptureActivity::class.java, Intent().putExtra("type", type)).setup().get()
        // The frame is decoded directly, bypassing the camera. The QR text carries pid=501.
        capture.captureHelper.decode(frame("https://vol.example/sign?pid=501"), 240, 240)
        AppRun.waitUntil { capture.isFinishing }
        return next(AppVolunteerSignSuccessActivity::class.java)
    }

    @Test
    fun checkInAndCheckOut() {
        logIn()
        val checkIn = scan(0)
        // A check-in sets the stored scan flag to 1.
        assertEquals(1, prefs.userVolunteerScanSuccess)
        val done = Robolectric.buildActivity(AppVolunteerSignSuccessActivity::class.java, checkIn).setup().get()
        assertEquals("北岸公园环境清洁", text(done, R.id.logo_root_name_id))
        assertTrue(text(done, R.id.logo_root_msg_id).startsWith("签到成功"))

        done.findViewById<View>(R.id.logo_button_root_click2_id).performClick()
        // The success screen's second button reopens the scanner in check-out mode.
        assertEquals(1, next(CvCaptureActivity::class.java).getIntExtra("type", 0))
        val checkOut = scan(1)
        // The result bean travels as the serializable "_data" extra, and check-out returns status
        // 1.
        val bean = checkOut.getSerializableExtra("_data") as AppVolunteerScanSuccessBean
        assertEquals(1, bean.status)
        // Check-out sets the flag back to 0.
        assertEquals(0, prefs.userVolunteerScanSuccess)
        val out = Robolectric.buildActivity(AppVolunteerSignSuccessActivity::class.java, checkOut).setup().get()
        assertEquals("签退成功", text(out, R.id.logo_stutes_txt_id))
        assertEquals(View.GONE, out.findViewById<View>(R.id.logo_button_root_id).visibility)
    }

    @Test
    fun deniedCameraKeepsTheScannerShutAndDeniedLocationClosesIt() {
        logIn()
        val home = Robolectric.buildActivity(VolunteerMainActivity::class.java).setup().get()
        // Clears intents started during setup, so the null check below sees only what the denial
        // starts.
        shadowOf(app).clearNextStartedActivities()
        // Delivers a denied camera result directly, as if the user had refused the prompt.
        home.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("没有相机权限，去设置里面授权吧！", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val capture = Robolectric.buildActivity(CvCaptureActivity::class.java).setup().get()
        capture.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("没有定位权限，去设置里面授权吧！", ShadowToast.getTextOfLatestToast())
        // Denied location closes the capture screen.
        assertTrue(capture.isFinishing)
    }
}
