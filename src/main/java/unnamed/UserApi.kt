/*
 * Declares suspend Retrofit endpoints for login, profile updates, verification codes, feedback,
 * message lists and news publishing, so callers must invoke them from a coroutine. Each returns
 * the server's BaseResponse wrapper around a typed, nullable or star-projected payload.
 * Form-encoded POSTs send single fields or whole maps as form fields, and GETs send query
 * parameters. Two POSTs take a caller-built RequestBody instead. The companion builds the image
 * captcha address separately from Retrofit.
 */
package unnamed

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.www.company.yxym.mine.entity.CommentMsgEntity
import com.pellavia.www.company.yxym.mine.entity.NewActivityEntity
import com.pellavia.www.company.yxym.mine.entity.PushMsgEntity
import com.pellavia.www.company.yxym.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.yxym.mine.entity.RobotDataEntity
import com.pellavia.www.company.yxym.mine.entity.SystemMsgEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The paged list endpoints below default pageSize to 10, so a call passing only page, for example
 * page 2, requests ten items for that page.
 */
interface UserApi : ApiService {
    /**
     * 机器人
     */
    @POST("robot/robotchat")
    @FormUrlEncoded
    suspend fun sendRobot(@Field("question") question: String): BaseResponse<RobotDataEntity>

    /**
     * 登录
     */
    @POST("v5/user/login")
    @FormUrlEncoded
    suspend fun login(@FieldMap query: Map<String, String>): BaseResponse<LoginEntity>

    /**
     * 第三方登录
     */
    @POST("v5/user/otherPlateformLogin")
    @FormUrlEncoded
    suspend fun authLogin(@FieldMap field: Map<String, String>): BaseResponse<LoginEntity>

    /**
     * The payload is typed nullable, so callers must handle a successful response that carries no
     * activity.
     */
    @GET("v5/user/getNewestActivity")
    suspend fun getNewActivity() : BaseResponse<NewActivityEntity?>


    /**
     * Form-encoded POST: each map entry becomes one form field in the request body.
     */
    @POST("v5/user/updateUserPhone")
    @FormUrlEncoded
    suspend fun updateUserPhone(@FieldMap query: Map<String, String>): BaseResponse<Any>

    /**
     * 获取手机验证码
     */
    @GET("v5/user/sendVerificationCode")
    suspend fun getBindPhoneCode(@QueryMap query: Map<String, String>): BaseResponse<Any>

    /**
     * 获取手机验证码
     */
    @GET("v5/user/sendLoginCode")
    suspend fun getCode(@QueryMap query: Map<String, String>): BaseResponse<Any>

    /**
     * Sends exactly one form field, identiCode, filled from sbm, to the updateNickName path.
     */
    @POST("v5/user/updateNickName")
    @FormUrlEncoded
    suspend fun updateCode(@Field("identiCode") sbm: String): BaseResponse<Any>

    /**
     * The integral count arrives as a nullable Int, so a missing value is not the same as zero.
     */
    @GET("v5/user/getIntegral")
    suspend fun getIntegral(): BaseResponse<Int?>

    /**
     * There is no FormUrlEncoded annotation here, so the caller's RequestBody, including its
     * content type, is sent unchanged.
     */
    @POST("v5/user/updateInfo")
    suspend fun updateUserInfo(
        @Body body: RequestBody,
    ): BaseResponse<String?>


    /**
     * The wrapper is star-projected, so callers can inspect the response status but get no typed
     * data back.
     */
    @POST("v5/user/addUserFeedback")
    @FormUrlEncoded
    suspend fun addUserFeedback(
        @FieldMap field: Map<String, String>,
    ): BaseResponse<*>


    /**
     * 我的 未读消息数量
     */
    @GET("v5/user/unreadMessage")
    suspend fun getMessageCount(): BaseResponse<Int?>

    /**
     * 获取系统消息
     */
    @GET("v5/user/getMfMessageList")
    suspend fun getMfMessageList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): BaseResponse<List<SystemMsgEntity>>

    /**
     * 获取评论消息
     */
    @GET("v5/user/getMfCommentList")
    suspend fun getMfCommentList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): BaseResponse<List<CommentMsgEntity>>

    /**
     * 评论回复
     */
    @GET("v5/user/getReCommentList")
    suspend fun getReCommentList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): BaseResponse<List<ReplyMsgEntity>>

    /**
     * 推送消息
     */
    @GET("v5/user/getPushMessageList")
    suspend fun getPushMessageList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): BaseResponse<List<PushMsgEntity>>

    /**
     * 发布资讯
     */
    @POST("v5/user/newsBroke")
    suspend fun publishNews(
        @Body body: RequestBody,
    ): BaseResponse<*>

    /**
     * Because the companion is named, its function is callable both as UserApi.getImageCodeUrl()
     * and through CaptchaConfig.
     */
    companion object CaptchaConfig {
        /**
         * 图片验证码
         */
        private const val IMAGE_CODE_URL = "http://www.newsportal.example/smapp/captcha"

        // This appends the current time in milliseconds as the temp parameter, so each call yields
        // a different URL and an image loader will not reuse a previously cached captcha.
        fun getImageCodeUrl(): String {
            return "$IMAGE_CODE_URL?temp=" + System.currentTimeMillis()
        }
    }
}
