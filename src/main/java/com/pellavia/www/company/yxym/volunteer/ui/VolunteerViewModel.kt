/*
 * Exposes volunteer data to the UI. Each public method starts a request through the base class's
 * launchUI or launchUIPage and sends the result to its matching StateLiveData. The project-list
 * and punch requests also read the logged-in user from AppPreferences, and the punch request reads
 * the stored location too. The punch request adds a cm check value, which is a double MD5 hex
 * digest built by the companion helpers.
 */
package com.pellavia.www.company.yxym.volunteer.ui

import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.yxym.volunteer.base.BaseVolunteerViewModel
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerUserItemEntity
import unnamed.AppPreferences
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class VolunteerViewModel : BaseVolunteerViewModel() {

    /**
     * 获取志愿者项目
     */
    val getVolunteerProjectLiveData = StateLiveData<List<VolunteerProjectEntity>>()

    /**
     * 获取志愿者项目详情
     */
    val getVolunteerProjectDetailsLiveData = StateLiveData<VolunteerProjectEntity>()

    /**
     * 获取志愿者用户信息
     */
    val getVolunteerUserInfoLiveData = StateLiveData<VolunteerUserEntity>()

    /**
     * 获取志愿者参与者列表
     */
    val getVolunteerUserListLiveData = StateLiveData<List<VolunteerUserItemEntity>>()

    /**
     * 定位信息
     */
    val locationLiveData = StateLiveData<BDLocation>()

    /**
     * 打卡结果
     */
    val punchLiveData = StateLiveData<VolunteerPunchEntity>()

    // 打卡校验值：两次 md5
    private fun getCm(pid: String, uid: String, zid: String, bj: String): String {
        // The four values are joined with literal plus signs and hashed to a 32-character
        // lowercase hex string, then that hex text is hashed again, so the result is also 32 hex
        // characters.
        return getMessageDigest(getMessageDigest("$pid+$uid+$zid+$bj"))
    }

    //获取用户信息
    fun getVolunteerInfo(uid: Int) {
        // data!! turns a null payload into a NullPointerException inside the request lambda; what
        // happens next is decided by launchUI.
        launchUI(request = { mApi.getVolunteerInfo(uid).data!! }, success = getVolunteerUserInfoLiveData)
    }

    //获取志愿者活动列表信息
    fun getVolunteerProject(page: Int = 1, pageSize: Int = 10) {
        launchUIPage(
            page,
            request = {
                val params = mutableMapOf("page" to page.toString(), "pagesize" to pageSize.toString())
                AppPreferences.loginInfo.thirdUid?.let {
                    // thirdUid is parsed and printed again, so leading zeros drop ("007" becomes
                    // "7") and a non-numeric value throws NumberFormatException. When thirdUid is
                    // null, no uid key is sent.
                    params["uid"] = it.toInt().toString()
                }
                return@launchUIPage mApi.getVolunteerProject(params).data!!
            },
            success = getVolunteerProjectLiveData
        )
    }

    /**
     * 获取志愿者详情信息
     */
    fun getVolunteerProjectDetails(pid: Int) {
        launchUI(request = { mApi.getVolunteerProjectDetails(pid).data!! }, success = getVolunteerProjectDetailsLiveData)
    }

    fun getVolunteerUserList(uid: Int) {
        launchUI(request = { mApi.getVolunteerUserList(uid).data!! }, success = getVolunteerUserListLiveData)
    }

    /**
     * 打卡
     */
    fun volunteerPunch(pid: String, bj: String) {
        launchUI(request = {
            val user = AppPreferences.loginInfo
            val location = AppPreferences.location
            val params = mutableMapOf<String, String>().apply {
                put("pid", pid)
                put("uid", user.thirdUid.toString())
                put("lat", location.latitude.toString())
                put("lng", location.longitude.toString())
                // z_id, c_id and a_id must be non-null, or the !! throws before the request is
                // sent.
                put("zid", user.z_id!!)
                put("cid", user.c_id!!)
                put("bj", bj)
                put("aid", user.a_id!!)
                // cm hashes the same pid, uid text, zid and bj values that go into this map, so
                // any change to those entries must be made here as well.
                put("cm", getCm(pid, user.thirdUid.toString(), user.z_id!!, bj))
            }
            mApi.volunteerPunch(params)
        }, success = punchLiveData)
    }

    companion object VolunteerUtil {

        /**
         * 字节数组转换为 16进制表示 的字符串
         */
        private fun bytesToHexString(data: ByteArray): String {
            val stringBuilder = StringBuilder()
            for (datum in data) {
                // Masking with 0xFF reads the byte as unsigned: -1 becomes 255 and gives "ff",
                // while 10 gives "a", which is padded to "0a". Each byte therefore adds two
                // characters.
                val hv = Integer.toHexString(datum.toInt() and 0xFF)
                if (hv.length == 1) {
                    stringBuilder.append('0')
                }
                stringBuilder.append(hv)
            }
            return stringBuilder.toString()
        }

        /**
         *  md5 摘要
         */
        private fun getMessageDigest(msg: String): String {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(msg.toByteArray(Charsets.UTF_8))
                val digest = messageDigest.digest()
                return bytesToHexString(digest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the digest code throws.
            return ""
        }

        fun getDistanceTime(startTime: String, endTime: String): String {
            var day: Long = 0
            var hour: Long = 0
            var min: Long = 0
            var sec: Long = 0
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            try {
                val time1 = df.parse(startTime).time
                val time2 = df.parse(endTime).time
                val diff: Long = time2 - time1
                // day stays 0, so its terms subtract nothing, and hours are not capped at 24. For
                // diff = 3,725,000 ms, hour = 1, min = 62 - 60 = 2 and sec = 3725 - 3600 - 120 =
                // 5, giving 1小时2分5秒.
                hour = diff / (60 * 60 * 1000)
                min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // If either string fails to parse, every part stays 0 and the result is 0小时0分0秒.
            return "" + hour + "小时" + min + "分" + sec + "秒"
        }
    }
}
