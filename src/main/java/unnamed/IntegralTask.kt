/*
 * Awards points for reading, liking, sharing, jumping and app start by building ReadEvent objects
 * and passing them to postIntegral, which forwards them to IntegralWorker only when logged in,
 * isGold is set and targetId is non-empty. taskPool holds open reads keyed by target id: onResume
 * starts one and onPause stamps its end and posts it. goPool stops repeat jump posts until
 * onDestroy clears both pools for that id.
 */
package unnamed

import com.pellavia.comm.works.IntegralWorker
import java.util.HashMap
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils

/**
 * 新闻阅读积分任务
 *
 */
class IntegralTask {
    private val taskPool = HashMap<String, ReadEvent>()
    private val goPool = HashMap<String, ReadEvent>()

    /**
     * 获得积分
     *
     */
    private fun postIntegral(event: ReadEvent) {
        if (!AppPreferences.isLogin()) { return }
        if (!AppPreferences.isGold) { return }

        // Channel 2 needs at least NEWS_READ_TIME of reading and a scroll, e.g. start 1000, end
        // 4000 gives 3000 < 5000, so the event is dropped even if scrolled.
        if (event.channel == 2
            && ((event.endTime - event.startTime < NEWS_READ_TIME) || !event.isScrolled)
        ) return

        with(event.targetId) {
            if (this == null || isEmpty()) return
        }

        Utils.getApp().run {
            IntegralWorker.postIntegral(this, event)
        }
    }

    /**
     * 点赞
     *
     */
    fun onDigg(targetId: String) {
        postIntegral(ReadEvent(targetId, channel = 6))
    }

    /**
     * 跳转
     *
     */
    fun onGo(targetId: String?, channel: Int) {
        targetId?.let {
            // A jump for the same target posts only once until onDestroy removes it.
            if (goPool.containsKey(targetId)) { return }
            goPool[targetId] = ReadEvent(targetId, channel = channel)
            postIntegral(goPool[it]!!)
        }
    }

    fun onDestroy(targetId: String?) {
        targetId?.let {
            if (taskPool.containsKey(it)) {
                taskPool.remove(it)
            }

            if (goPool.containsKey(it)) {
                goPool.remove(it)
            }
        }
    }

    fun onPause(targetId: String?, isScrolled: Boolean = false) {
        targetId?.let {
            if (taskPool.containsKey(it)) {
                // The entry stays in the pool, so another pause without a resume posts again,
                // timed from the last resume.
                taskPool[it]!!.endTime = TimeUtils.getNowMills()
                taskPool[it]!!.isScrolled = isScrolled
                postIntegral(taskPool[targetId]!!)
            }
        }
    }

    fun onResume(targetId: String?) {
        targetId?.let {
            // Overwrites any open entry, restarting the timer for this target.
            taskPool[targetId] = ReadEvent(targetId, startTime = TimeUtils.getNowMills())
        }
    }

    /**
     * 分享
     *
     */
    fun onShare(targetId: String, shareChannel: String) {
        postIntegral(
            ReadEvent(targetId, channel = 3, shareChannel = shareChannel)
        )
    }

    fun onStart() {
        // Current millis serves as targetId, so the empty-id check in postIntegral always passes.
        postIntegral(ReadEvent(TimeUtils.getNowMills().toString(), channel = 1))
    }

    companion object {
        /**
         * 5s
         */
        private const val NEWS_READ_TIME = 5000L

        /**
         * The holder object creates the single instance on first access.
         */
        val instance: IntegralTask get() = InstanceHolder.INSTANCE
    }

    private object InstanceHolder {
        val INSTANCE = IntegralTask()
    }
}
