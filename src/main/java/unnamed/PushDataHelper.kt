package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils as Logger
import com.pellavia.comm.utils.PushEntity

/**
 * 推送的附加字段
 */
object PushDataHelper {
    /**
     * 附加字段(JSON: newsType, newsId, newsUrl)转为[PushEntity]; 为空或不是 JSON 时为 null
     */
    fun getPushData(extras: String?): PushEntity? = try {
        GsonUtils.fromJson(extras, PushEntity::class.java)
    } catch (e: RuntimeException) {
        // Malformed JSON throws from Gson. The exception is swallowed here, so callers see only
        // null.
        null
    }
}

/** 打印日志 */
fun String.d() = Logger.d(this)
