/*
 * Builds the item lists for the account screen and loads its counters from the server. buildItems
 * combines fixed menu entries with optional ones taken from the stored system config. It also
 * records whether a gold task exists, in AppPreferences.isGold and goldShowLiveData.
 * updateIntegral reads that flag, so it requests the integral only for a logged-in user once a
 * build has set the flag to true. Each update method posts its result into its StateLiveData field
 * through launchUI.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import com.pellavia.www.company.yxym.mine.entity.NewActivityEntity
import unnamed.AppPreferences
import unnamed.DensityUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.MineItem
import unnamed.UrlUtils

class MineViewModel : BaseMineViewModel() {

    val integralLiveData = StateLiveData<Int>()
    val messageCountLiveData = StateLiveData<Int>()
    val newActivityLiveData = StateLiveData<NewActivityEntity>()
    /**
     * Filled by buildItems from the config rather than by a network call.
     */
    val goldShowLiveData = StateLiveData<Boolean>()

    fun buildItems(): MutableList<MineItem> {
        // Counts how many entries get prepended at the top, so the gold task can go just below
        // them.
        var enterIndex = 0
        val infos = mutableListOf<MineItem>(
                MineItem(R.string.news_feedback, url = "/mine/publishNews"),
                MineItem(R.string.feedback, R.string.feedback_tip, url = "/mine/feedback"),
                MineItem(R.string.robot_title, url = "/mine/robot"),
                MineItem(R.string.night_mode, type = MineItemType.SWITCH, isCheck = AppPreferences.darkMode),
                MineItem(R.string.setting, R.string.setting_tip, icon = R.drawable.ic_mine_setting, url = "/mine/setting"),
                MineItem(R.string.back_loading)
        )
        val config: SystemConfigEntity = AppPreferences.getConfig()
        if (!DensityUtils.isNullorEmpty(config.activity)) {
            infos.add(0, MineItem(R.string.activity_center, linkUrl = config.activity!!))
            enterIndex++
        }
        if (!DensityUtils.isNullorEmpty(config.shopUrl)) {
            // Both entries are inserted at index 0, so when both are present the shop comes first
            // and the activity centre second.
            infos.add(0, MineItem(R.string.member_shop, linkUrl = config.shopUrl!!))
            enterIndex++
        }
        // Gold task sits right after the top entries: enterIndex counts the activity and shop
        // entries prepended, and with neither it lands at 1.
        if (DensityUtils.isNullorEmpty(config.goldUrl).not()) {
            infos.add(
                    if (enterIndex != 0) enterIndex else 1,
                    MineItem(R.string.gold_task, linkUrl = UrlUtils.needLoginUrl(config.goldUrl!!))
            )
            // This flag is what updateIntegral checks before it requests anything.
            AppPreferences.isGold = true
        } else {
            AppPreferences.isGold = false
        }
        // postValue is used so the flag can be published even when buildItems runs off the main
        // thread.
        goldShowLiveData.postValue(AppPreferences.isGold)
        if (!DensityUtils.isNullorEmpty(config.advurl)) {
            // Inserted two slots before the end, so the last two entries (settings and the trailing
            // back_loading item) stay below it; e.g. 7 items puts it at index 5.
            infos.add(infos.size - 2, MineItem(R.string.adv_service, linkUrl = config.advurl!!))
        }
        return infos
    }

    /**
     * 返回值参照，[R.drawable.ic_mine_wechat]
     */
    fun buildLoginItems(isMine: Boolean = true): MutableList<Int> {
        // The phone entry always leads the list.
        val items = mutableListOf<Int>(R.drawable.ic_mine_phone)
        (if ("1,2,3".isNotEmpty()) "1,2,3".split(",") else listOf("1", "2", "3"))
                .forEach {
                    // The source string is never empty, so it always splits into codes 1, 2 and 3.
                    // These give the list phone, wechat, qq, weibo. Any other code matches no
                    // branch and is skipped.
                    when (it.toInt()) {
                        1 -> {
                            items.add(R.drawable.ic_mine_wechat)
                        }
                        2 -> {
                            items.add(R.drawable.ic_mine_qq)
                        }
                        3 -> {
                            items.add(R.drawable.ic_mine_weibo)
                        }
                    }
                }
        // If isMine is false, the phone icon is dropped and only the three social icons remain.
        if (!isMine && items.indexOf(R.drawable.ic_mine_phone) >= 0) {
            items.remove(R.drawable.ic_mine_phone)
        }
        return items
    }

    /**
     * The clear-cache entry has no url, so whatever handles a tap on it must act on it directly.
     */
    fun buildOptItems(): MutableList<MineItem> {
        return mutableListOf(
                MineItem(R.string.mine_collection, icon = R.drawable.star, url = "/news/collection"),
                MineItem(R.string.mine_history, icon = R.drawable.clock, url = "/news/record"),
                MineItem(R.string.mine_clearcache, icon = R.drawable.trash),
                MineItem(R.string.mine_message, icon = R.drawable.open_letter, url = "/mine/message")
        )
    }

    /**
     * 更新金币值
     */
    fun updateIntegral() {
        if (AppPreferences.isLogin() && AppPreferences.isGold) {
            // If the response has a null data field, the !! makes the request block throw.
            launchUI(request = { mApi.getIntegral()?.data!! }, error = { msg: String?, code: Int ->
                LogUtils.d("msg=$msg code=$code")
            }, success = integralLiveData)
        }
    }

    fun updateMessageCount() {
        if (AppPreferences.isLogin()) {
            // Here getMessageCount is dereferenced directly, unlike the safe calls used for
            // integral and activity.
            launchUI(request = { mApi.getMessageCount().data!! }, error = { msg: String?, code: Int ->
                LogUtils.d("msg=$msg code=$code")
            }, success = messageCountLiveData)
        }
    }

    fun updateNewActivity() {
        // This request is made without any login check.
        launchUI(request = { mApi.getNewActivity()?.data!! }, error = { msg: String?, code: Int ->
            LogUtils.d("msg=$msg code=$code")
        }, success = newActivityLiveData)
    }

}
