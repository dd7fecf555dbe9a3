/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation at runtime
 * and resolves each relative path against the base URL set on its builder. Every method is a
 * suspend function, so callers run it inside a coroutine and get the decoded body back directly.
 * All but volunteerPunch expect the server's BaseResponse wrapper around the payload, while
 * volunteerPunch decodes the raw body as VolunteerPunchEntity. GET calls send their parameters in
 * the query string, and FormUrlEncoded POST calls send them as form fields.
 */
package unnamed

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnIndexEntity
import com.pellavia.comm.entity.IntegralEntity
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.StartUpEntity
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.comm.entity.UserConfigEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.yxym.volunteer.entity.VolunteerUserItemEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each method returns a plain body type rather than Response, so Retrofit throws on a non-2xx
 * status instead of returning it, and callers must catch failures. QueryMap and FieldMap arguments
 * are sent entry by entry, so mapOf("page" to "1", "pagesize" to "20") becomes page=1&pagesize=20.
 */
interface ApiService {

    /**
     * 获取用户信息
     */
    @GET("v5/user/userInfo")
    suspend fun getUserInfo(): BaseResponse<UserEntity>

    /**
     * 获取开屏页
     * @param height 手机高度
     */
    @GET("adv/loading")
    suspend fun getScreen(@Query("height") height: Int): BaseResponse<StartUpEntity>

    /**
     * 获取用户配置
     */
    @GET("v5/user")
    suspend fun getUserConfig(): BaseResponse<UserConfigEntity>

    /**
     * 获取我的服务等系统配置
     */
    @GET("v5/user/getUrlLink")
    suspend fun getUrlLink(): BaseResponse<SystemConfigEntity>

    /**
     * 获取城市列表
     */
    @GET("channel/city")
    suspend fun getCityColumn(): BaseResponse<List<ColumnEntity>>

    /**
     * 获取栏目索引
     */
    @GET("v3/channel/index")
    suspend fun getColumnIndex(
        @QueryMap query: Map<String, String>
    ): BaseResponse<ColumnIndexEntity>

    /**
     * 保存栏目索引
     */
    @FormUrlEncoded
    @POST("channel/saveChannel")
    suspend fun saveColumn(
        @FieldMap fields: Map<String, String>
    ): BaseResponse<Any?>

    /**
     * 频道收藏、取消收藏
     */
    @GET("v5/user/addCollect")
    suspend fun addCollect(
        @QueryMap fields: Map<String, String>
    ): BaseResponse<Any?>

    /**
     * 判断当前文章是否处于收藏夹
     */
    @GET("v6/news/iscollect")
    suspend fun isCollect(
        @QueryMap fields: Map<String, String>
    ): BaseResponse<Any?>

    /**
     * 取消收藏
     */
    @GET("v5/user/deleteCollectByParams")
    suspend fun deleteCollect(
        @QueryMap fields: Map<String, String>
    ): BaseResponse<Any?>

    /**
     * 上报文章
     */
    @FormUrlEncoded
    @POST("v5/user/reportNews")
    suspend fun postReport(
        @FieldMap fields: Map<String?, String?>?
    ): BaseResponse<Any?>

    /**
     * 点赞文章
     */
    @FormUrlEncoded
    @POST("v6/news/praise")
    suspend fun postDigg(
        @Field("contentid") id: String
    ): BaseResponse<Boolean>

    /**
     * 获取IP
     */
    @GET("system/getClientIp")
    suspend fun getIP(): BaseResponse<String>

    /**
     * 积分
     */
    @GET("integral/index")
    suspend fun postIntegral(
        @QueryMap query: Map<String, String>
    ): BaseResponse<IntegralEntity>

    /**
     * 志愿者登录
     */
    @FormUrlEncoded
    @POST("v5/user/volunteerLogin")
    suspend fun volunteerLogin(
        @FieldMap query: Map<String, String>
    ): BaseResponse<LoginEntity>

    /**
     * 获取志愿者信息
     */
    @GET("volenteer/getVolenteerInfo")
    suspend fun getVolunteerInfo(
        @Query("uid") uid: Int
    ): BaseResponse<VolunteerUserEntity>

    /**
     * 志愿者项目 (page, pagesize, uid)
     */
    @GET("$volunteerController/getVolenteerProject")
    suspend fun getVolunteerProject(
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<VolunteerProjectEntity>>

    /**
     * 志愿者项目详情
     */
    @GET("$volunteerController/getVolenteerProjectDetails")
    suspend fun getVolunteerProjectDetails(
        @Query("pid") pid: Int
    ): BaseResponse<VolunteerProjectEntity>

    /**
     * 和志愿者一起参加项目的志愿者
     */
    @GET("$volunteerController/getVolenteerUserList")
    suspend fun getVolunteerUserList(
        @Query("uid") uid: Int
    ): BaseResponse<List<VolunteerUserItemEntity>>

    /**
     * 扫码签到/签退 (bj 1/2)，返回结果本身 (没有外层的 code/msg/data)
     */
    @GET("$volunteerController/volenteerPunch")
    suspend fun volunteerPunch(
        @QueryMap params: Map<String, String>
    ): VolunteerPunchEntity

    /**
     * These must be const val because annotation arguments have to be compile-time constants. The
     * templates in the volunteer paths are inlined, so changing volunteerController moves the
     * project, project-details, user-list and punch endpoints together.
     */
    companion object {
        /**
         * Some paths above write these prefixes out literally, such as "v5/user/userInfo" and
         * "v6/news/praise", so editing a constant here does not change those endpoints.
         */
        const val userController = "v5/user"
        const val newsController = "v6/news"
        const val paperController = "v4/paper"
        /**
         * getVolunteerInfo spells its "volenteer/" prefix literally rather than through this
         * constant, so it would keep its current path if this value changed.
         */
        const val volunteerController = "volenteer"
    }

}
