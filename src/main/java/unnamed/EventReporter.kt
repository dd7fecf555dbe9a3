package unnamed

import com.blankj.utilcode.util.LogUtils as Logger

/**
 * 统计事件: the statistics SDK is not rebuilt, so an event is only written to the log
 */
object EventReporter {
    fun post(event: String, label: String, content: String? = null) {
        // Event, label and content all go to the debug log, content even when null.
        Logger.d("event", event, label, content)
    }
}
