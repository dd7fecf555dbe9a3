/*
 * Logs the volunteer in and then fetches the volunteer info. The login's id is used, or the stored
 * uid when the login data or id is null. Non-null info is saved, the activity is recreated even
 * when it is null, and any failure in either call shows its message.
 */
package com.pellavia.comm.works

import androidx.lifecycle.lifecycleScope
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.http.RetrofitClient
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AppPreferences
import unnamed.toast

/**
 * 志愿者登录 (`v5/user/volunteerLogin`, then `volenteer/getVolenteerInfo`), the volunteer kept in
 * AppPreferences
 */
object VolunteerUserWorker {

    fun startLogin(userName: String, userPwd: String, activity: BaseActivity<*>) {
        activity.lifecycleScope.launch {
            runCatching {
                val api = RetrofitClient.create(ApiService::class.java)
                val login = api.volunteerLogin(mapOf("username" to userName, "password" to userPwd)).data
                api.getVolunteerInfo(login?.id ?: AppPreferences.uid).data
            }.onSuccess { user ->
                user?.let { AppPreferences.volunteerUserInfo = it }
                activity.recreate()
            }.onFailure { toast(it.message) }
        }
    }
}
