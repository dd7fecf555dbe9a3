/*
 * Checks VolunteerViewModel against the server run by AppRun, with a login and a location stored
 * in AppPreferences. Four requests go out together and their LiveData values are checked. The
 * answers can arrive in any order, so the wait needs all four values. Then a check-in punch and a
 * check-out punch follow for project 502.
 */
package com.pellavia.www.company.yxym.volunteer.ui

import com.baidu.location.BDLocation
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.test.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences

/** The news app's volunteer calls against the stand-in server, signed check-in and check-out included. */
@RunWith(RobolectricTestRunner::class)
class VolunteerViewModelTest {
    @Test
    fun projectsDetailsPeopleAndAPunch() {
        AppRun.start()
        AppPreferences.loginInfo = LoginEntity(thirdUid = "1001", z_id = "31", c_id = "21", a_id = "11")
        AppPreferences.location = BDLocation().apply { latitude = 30.5; longitude = 114.3 }
        val vm = VolunteerViewModel()
        vm.getVolunteerProject()
        vm.getVolunteerProjectDetails(502)
        vm.getVolunteerUserList(1001)
        vm.getVolunteerInfo(1002)
        AppRun.waitUntil {
            vm.getVolunteerUserInfoLiveData.value != null && vm.getVolunteerUserListLiveData.value != null &&
                vm.getVolunteerProjectLiveData.value != null && vm.getVolunteerProjectDetailsLiveData.value != null
        }
        assertEquals(listOf(501, 502), vm.getVolunteerProjectLiveData.value!!.map { it.p_id })
        assertEquals("南桥社区助老上门", vm.getVolunteerProjectDetailsLiveData.value!!.p_name)
        assertEquals(listOf("周晴"), vm.getVolunteerUserListLiveData.value!!.map { it.realname })
        assertEquals("周晴", vm.getVolunteerUserInfoLiveData.value!!.usernames)

        vm.volunteerPunch("502", "1")
        AppRun.waitUntil { vm.punchLiveData.value != null }
        assertEquals("签到成功，服务结束后请扫码签退", vm.punchLiveData.value!!.msg)
        vm.volunteerPunch("502", "2")
        // punchLiveData already holds the check-in answer, so this wait keys on time_end, which
        // the check-out answer fills.
        AppRun.waitUntil { vm.punchLiveData.value!!.time_end != null }
        assertEquals("南桥社区助老上门", vm.punchLiveData.value!!.project_name)
    }
}
