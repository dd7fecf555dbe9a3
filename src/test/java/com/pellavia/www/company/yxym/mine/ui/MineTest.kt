/*
 * Covers the account side of the mine tab: phone-code login and its refusals, third-party login,
 * the mine page switching between logged-out and user views, binding a new phone, editing the
 * profile, the identification code, font size and signing out. The login helper requests a code,
 * reads it from server.data through sentCode, types it in and waits until the screen closes with
 * the new phone stored. Checks read AppPreferences and the server's JSON store. AppRun.waitUntil
 * polls for anything that depends on a network reply.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.entity.config.CityItem
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences

/** The mine tab against the stand-in server: login, the mine page, the account screens, logout. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val server get() = AppRun.server!!

    @Before
    fun start() {
        AppPreferences.isFirstJoin = false
        AppRun.start()
    }

    /**
     * Returns null while the store object or the phone's entry is missing, which the waits treat
     * as "not sent yet". The stores used are "loginCodes" and "bindCodes".
     */
    private fun sentCode(store: String, phone: String) = server.data.getAsJsonObject(store)?.get(phone)?.asString

    private fun RecyclerView.clickItem(position: Int) {
        AppRun.waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Logs in through the login screen with the code the server sent. */
    private fun login(screen: LoginActivity, phone: String) {
        screen.binding.phoneEt.setText(phone)
        screen.binding.getCodeTv.performClick()
        AppRun.waitUntil { sentCode("loginCodes", phone) != null }
        screen.binding.codeEt.setText(sentCode("loginCodes", phone))
        screen.binding.loginTv.performClick()
        // Waiting for the stored phone to match means later steps see this login's user info, not
        // a previous one.
        AppRun.waitUntil { screen.isFinishing && AppPreferences.userInfo.phone == phone }
    }

    @Test
    fun minePageShowsLoginThenTheUserAndLogoutClearsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page index 4 holds MineFragment; the wait below is needed because its view is created
        // after the fragment.
        main.binding.viewPager.setCurrentItem(4, false)
        AppRun.waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        assertEquals(View.VISIBLE, mine.binding.loginLy.visibility)
        assertEquals(View.GONE, mine.binding.userLy.visibility)
        // The option list has four rows even before login.
        assertEquals(4, mine.binding.optRv.adapter!!.itemCount)
        AppRun.waitUntil { mine.binding.activityTv.text == "Photo walk along the river" }

        mine.binding.loginTv.performClick()
        login(AppRun.started(LoginActivity::class.java), "13800138000")
        AppRun.waitUntil { mine.binding.userLy.visibility == View.VISIBLE && mine.binding.userNameTv.text == "Lin Qiao" }
        assertEquals(View.GONE, mine.binding.loginLy.visibility)
        // After login, the fourth option row's messageCount is filled from the server, and it is 3
        // for this user.
        AppRun.waitUntil { (mine.binding.optRv.adapter as MineOptAdapter).data[3].messageCount == 3 }

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Signing out clears the login, sets the token to an empty string and nulls userId at
        // once. The mine page reacts later, hence the wait.
        setting.binding.signOutTv.performClick()
        assertFalse(AppPreferences.isLogin())
        assertEquals("", AppPreferences.token)
        assertNull(AppPreferences.userInfo.userId)
        AppRun.waitUntil { mine.binding.loginLy.visibility == View.VISIBLE }
    }

    @Test
    fun emptyFieldsSendNothingAndAWrongCodeIsRefused() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(screen)[LoginViewModel::class.java]
        // The first tap has neither phone nor code and the second has only a phone; neither starts
        // a login request, so the state stays null.
        screen.binding.loginTv.performClick()
        screen.binding.phoneEt.setText("13800138000")
        screen.binding.loginTv.performClick()
        assertNull(viewModel.loginLiveData.state.value)

        screen.binding.getCodeTv.performClick()
        AppRun.waitUntil { sentCode("loginCodes", "13800138000") != null }
        // Picks a code that can never match: if the server sent "000000" it types "111111",
        // otherwise "000000".
        screen.binding.codeEt.setText(if (sentCode("loginCodes", "13800138000") == "000000") "111111" else "000000")
        screen.binding.loginTv.performClick()
        // stateCode 3 is the error state carrying the server's message, and the screen stays open.
        AppRun.waitUntil { viewModel.loginLiveData.state.value?.stateCode == 3 }
        assertEquals("验证码错误", viewModel.loginLiveData.state.value!!.errorMsg)
        assertFalse(AppPreferences.isLogin())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun thirdPartyLoginOfANewUserOpensTheProfileEditor() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The first third-party entry logs in a new user, who is sent to EditUserActivity with the
        // "BOOLEAN" extra true. The user's name is filled in afterwards.
        screen.binding.thirdRv.clickItem(0)
        AppRun.waitUntil { screen.isFinishing }
        assertTrue(AppPreferences.isLogin())
        val edit = AppRun.started(EditUserActivity::class.java)
        assertTrue(edit.intent.getBooleanExtra("BOOLEAN", false))
        AppRun.waitUntil { AppPreferences.userInfo.name == "River Reader" }
    }

    @Test
    fun bindPhoneChangesThePhoneAccountSecurityShows() {
        login(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13700137000")
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        bind.binding.phoneEt.setText("13900139000")
        bind.binding.getCodeTv.performClick()
        AppRun.waitUntil { sentCode("bindCodes", "13900139000") != null }
        bind.binding.codeEt.setText(sentCode("bindCodes", "13900139000"))
        bind.binding.bindTv.performClick()
        // Success is seen when the bind screen closes and the stored user's phone has changed to
        // the new number.
        AppRun.waitUntil { bind.isFinishing && AppPreferences.userInfo.phone == "13900139000" }

        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        // The phone is shown masked, keeping the first three and last four digits: 13900139000
        // becomes 139****9000.
        assertEquals("139****9000", security.binding.tvPhone.text.toString())
    }

    @Test
    fun editProfileCommitsNameAndRegion() {
        login(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13600136000")
        val edit = Robolectric.buildActivity(EditUserActivity::class.java).setup().get()
        // The fields are set directly, bypassing the name input and region picker. The region is
        // sent as the CityItem's code, which the server stores as city.
        edit.name = "Ada Hill"
        edit.selects = listOf(CityItem("360200", "Hillford"))
        edit.binding.commitTv.performClick()
        AppRun.waitUntil { edit.isFinishing && AppPreferences.userInfo.name == "Ada Hill" }
        // The user's key in the server store is not known here, so the record is found by its new
        // name.
        val user = server.data.getAsJsonObject("users").entrySet().map { it.value.asJsonObject }.first { it["name"].asString == "Ada Hill" }
        assertEquals("360200", user["city"].asString)
    }

    @Test
    fun identificationCodeGoesBackToSettingsAndToTheServer() {
        login(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13500135000")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.binding.sbmTv.performClick()
        val sbm = AppRun.started(SbmActivity::class.java)
        // A tap with the field empty does not close the screen.
        sbm.findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_tv).performClick()
        assertFalse(sbm.isFinishing)
        sbm.binding.etSbm.setText("CODE42")
        Thread.sleep(850) // the menu ignores taps closer than 800 ms
        sbm.findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_tv).performClick()
        assertTrue(sbm.isFinishing)
        // The code goes back to the caller in the "STRING" extra of the result intent.
        val result = shadowOf(sbm).resultIntent
        assertEquals("CODE42", result.getStringExtra("STRING"))

        // Delivers that result to SettingActivity as if the picker returned. It uses the recorded
        // request's intent when there is one and an empty Intent otherwise.
        shadowOf(setting).receiveResult(shadowOf(setting).nextStartedActivityForResult?.intent ?: Intent(), Activity.RESULT_OK, result)
        AppRun.waitUntil { AppPreferences.userInfo.identiCode == "CODE42" }
    }

    @Test
    fun fontSizeSavesTheTappedSize() {
        val screen = Robolectric.buildActivity(FontSizeActivity::class.java).setup().get()
        // The fourth size option (index 3) stores 130 as the font size and closes the screen.
        screen.binding.b.clickItem(3)
        assertEquals(130, AppPreferences.fontSize)
        assertTrue(screen.isFinishing)
    }
}
