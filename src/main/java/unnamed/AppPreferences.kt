/*
 * Keeps app settings and session state in MMKV through property delegates (string, int, boolean,
 * parcelable), so each read or write of one of those properties goes to storage under its key.
 * login() stores the login entity and copies its id and token into uid and token. logout() resets
 * the session fields to defaults. Both post the "LOGIN_CHANGE" bus event. System config and search
 * history are stored as JSON strings and parsed on each call, falling back to defaults on failure.
 * Like flags and activity titles use keys built by appending an id to a prefix.
 */
package unnamed

import android.text.TextUtils
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.FontSize
import com.pellavia.comm.boolean
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.comm.entity.UserConfigEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.comm.int
import com.pellavia.comm.mmkv
import com.pellavia.comm.parcelable
import com.pellavia.comm.string

object AppPreferences {

    private const val DEBUG_KEY = "debug"
    private const val FIRST_JOIN_KEY = "firstJoin"
    private const val LOGIN_INFO = "loginInfo"
    private const val USER_INFO = "userInfo"
    private const val GOLD_COUNT_KEY = "goldCount"
    private const val PUSH_SWITCH_KEY = "pushSwitch"
    private const val IMAGE_MODE_KEY = "imageMode"
    private const val DARK_MODE_KEY = "darkMode"
    private const val FONT_SIZE_KEY = "fontSize"
    private const val IP_KEY = "ip"
    private const val NEW_ACTIVITY_KEY = "newActivity"
    private const val USER_CONFIG_KEY = "userConfig"
    private const val SYSTEM_CONFIG_KEY = "systemConfig"
    private const val VOLUNTEER_USER_KEY = "volunteerUserInfo"
    private const val VOLUNTEER_PUNCH_KEY = "volunteerPunchFlag"
    private const val VOLUNTEER_PUNCH_START_TIME_KEY = "volunteerPunchStartTime"
    private const val VOLUNTEER_PUNCH_PROJECT_KEY = "volunteerPunchProjectName"
    private const val VOLUNTEER_PUNCH_MESSAGE_KEY = "volunteerPunchMessage"
    private const val CITY_KEY = "city"
    private const val BAIDU_LOCATION_KEY = "location"
    private const val SEARCH_HISTORY_KEY = "searchHistory"
    private const val DIGG_KEY = "digg"
    private const val ROBOT_KEY = "robot"

    var robotJson by string(mmkv, ROBOT_KEY, "")
    // ip
    var ip by string(mmkv, IP_KEY, "")
    // token
    var token by string(mmkv, "token", "")
    // uid
    var uid by int(mmkv, "uid", -1)
    // gold
    var goldCount by int(mmkv, GOLD_COUNT_KEY, 0)
    // first join
    var isFirstJoin by boolean(mmkv, FIRST_JOIN_KEY, true)
    // push switch
    var pushSwitch by boolean(mmkv, PUSH_SWITCH_KEY, true)
    // image mode
    var imageMode by boolean(mmkv, IMAGE_MODE_KEY, false)
    // dark mode
    var darkMode by boolean(mmkv, DARK_MODE_KEY, false)

    var fontSize by int(mmkv, FONT_SIZE_KEY, FontSize.NORMAL.size)

    var loginInfo: LoginEntity by parcelable(mmkv, LOGIN_INFO, LoginEntity())
    var userInfo: UserEntity by parcelable(mmkv, USER_INFO, UserEntity())
    var userConfig: UserConfigEntity by parcelable(mmkv, USER_CONFIG_KEY, UserConfigEntity())
    // 系统配置
    var systemConfig by string(mmkv, SYSTEM_CONFIG_KEY, "")
    // 搜索历史
    var searchHistory by string(mmkv, SEARCH_HISTORY_KEY, "")
    // 百度定位
    var location: BDLocation by parcelable(mmkv, BAIDU_LOCATION_KEY, BDLocation())
    // 定位城市
    var city by string(mmkv, CITY_KEY, "")
    // debug
    var debug by boolean(mmkv, DEBUG_KEY, false)

    var volunteerUserInfo by parcelable(mmkv, VOLUNTEER_USER_KEY, VolunteerUserEntity())

    var volunteerPunchFlag by boolean(mmkv, VOLUNTEER_PUNCH_KEY, false)
    var volunteerPunchStartTime by string(mmkv, VOLUNTEER_PUNCH_START_TIME_KEY, "")
    var volunteerPunchProjectName by string(mmkv, VOLUNTEER_PUNCH_PROJECT_KEY, "")
    var volunteerPunchMessage by string(mmkv, VOLUNTEER_PUNCH_MESSAGE_KEY, "")

    /**
     * Plain in-memory field with no delegate, so unlike the properties above it is not persisted
     * and starts false in each new process.
     */
    var isGold: Boolean = false

    fun getConfig(): SystemConfigEntity {
        return try {
            // A null parse result falls back to a default entity. Any parse exception is logged
            // and also yields a default.
            GsonUtils.fromJson(systemConfig, SystemConfigEntity::class.java) ?: SystemConfigEntity()
        } catch (e: Exception) {
            e.printStackTrace()
            SystemConfigEntity()
        }
    }

    @JvmStatic
    fun isDebug(): Boolean {
        return debug
    }

    /**
     * 是否初始化
     */
    fun isConfig():Boolean{
        // True once any non-empty string has been saved. The content is not checked to be valid
        // JSON.
        return systemConfig.isNotEmpty()
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // logout() writes a fresh LoginEntity(), so this reports logged out after logout only if
        // that default has a null id.
        return loginInfo.id != null
    }

    fun isVolunteerUser(): Boolean {
        return volunteerUserInfo.uid != null
    }

    fun isUser(): Boolean {
        return userInfo.userId != null
    }

    fun login(login: LoginEntity) {
        loginInfo = login
        // The entity must carry a non-null id and token, or !! throws after loginInfo has already
        // been written.
        uid = loginInfo.id!!
        token = loginInfo.token!!
        // The null payload only signals the change. Observers must read the new state from this
        // object.
        LiveEventBus.get<Any>("LOGIN_CHANGE").post(null)
    }

    fun logout() {
        // Only session fields are reset here. Settings, search history, like flags and activity
        // titles stay stored.
        loginInfo = LoginEntity()
        volunteerUserInfo = VolunteerUserEntity()
        volunteerPunchFlag = false
        userInfo = UserEntity()
        token = ""
        goldCount = 0
        uid = -1

        ActivityResultHandler.logout()
        // Posted last, so observers see the fully reset state.
        LiveEventBus.get<Any>("LOGIN_CHANGE").post(null)
    }

    /**
     * 是否点赞过
     */
    fun isDigg(targetId: String): Boolean {
        // The key is the prefix plus the id, e.g. "digg" + "42" gives "digg42". A key that was
        // never written reads as false.
        return mmkv.decodeBool(DIGG_KEY + targetId)
    }

    /**
     * 添加点赞
     */
    fun addDigg(targetId: String): Boolean {
        return mmkv.encode(DIGG_KEY + targetId, true)
    }

    fun setNewActivity(id: Int, title: String): Boolean {
        // Each id has its own key, e.g. id 7 uses "newActivity7". getNewActivity returns "" when
        // nothing was stored.
        return mmkv.encode(NEW_ACTIVITY_KEY + id, title)
    }

    fun getNewActivity(id: Int): String {
        return mmkv.decodeString(NEW_ACTIVITY_KEY + id, "")
    }

    fun isSearchHistory(): Boolean {
        return searchHistory.isNotEmpty()
    }

    fun getSearchHistory(): List<String> {
        try {
            return GsonUtils.fromJson(searchHistory, GsonUtils.getListType(String::class.java))
        } catch (e: Exception) {
            // A parse failure is logged and falls through to an empty list.
            e.printStackTrace()
        }
        return emptyList()
    }

    fun addSearchHistory(content: String){
        val searchHistory = getSearchHistory()
        val list = ArrayList<String>()
        searchHistory.indices.forEach {
            // Drops every stored entry equal to content, so the term is not duplicated. E.g.
            // ["a","b","c"] plus "b" gives ["b","a","c"].
            if (!TextUtils.equals(content, searchHistory[it])) {
                list.add(searchHistory[it])
            }
        }
        // The newest term goes to the front. The list has no size cap.
        list.add(0, content)
        // The object name is needed because the local val searchHistory shadows the property.
        AppPreferences.searchHistory = GsonUtils.toJson(list)
    }

}
