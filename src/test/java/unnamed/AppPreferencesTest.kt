/*
 * Checks that AppPreferences.login writes the user id, the token and the login JSON to the default
 * MMKV store, where a new defaultMMKV() instance reads them back, and that logout turns the login
 * flag off, sets uid to -1 and empties the token.
 */
package unnamed

import com.blankj.utilcode.util.Utils
import com.pellavia.comm.entity.LoginEntity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    @Test
    fun loginIsStoredForANewSessionAndLogoutClearsIt() {
        Utils.init(RuntimeEnvironment.getApplication())
        assertFalse(AppPreferences.isLogin())

        AppPreferences.login(LoginEntity(id = 7, token = "t7", username = "reader"))

        assertTrue(AppPreferences.isLogin())
        // A fresh MMKV instance reads what login wrote to the store.
        val restarted = MMKV.defaultMMKV()
        // The defaults -1 and "" are what a missing key decodes to, so they tell an absent entry
        // from a written one.
        assertEquals(7, restarted.decodeInt("uid", -1))
        assertEquals("t7", restarted.decodeString("token", ""))
        assertTrue(restarted.decodeString("loginInfo", "").contains("\"username\":\"reader\""))

        AppPreferences.logout()

        assertFalse(AppPreferences.isLogin())
        assertEquals(-1, AppPreferences.uid)
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""))
    }
}
