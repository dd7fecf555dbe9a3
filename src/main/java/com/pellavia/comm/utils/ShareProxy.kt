/*
 * Builds two share dialogs whose rows map by position to platforms, report, and collect or like.
 * Copy link writes the url to the clipboard; every other platform sends title, content and url as
 * plain text to the system chooser titled with the platform's label. Report opens a reasons list,
 * with a text box for other.
 */
package com.pellavia.comm.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.weight.bottomInput
import com.pellavia.comm.weight.reportList
import unnamed.toast

/**
 * 分享: a platform's share goes to the system share sheet and "copy link" copies the url; the
 * dialog also offers a report.
 */
class ShareProxy(private val activity: BaseActivity<*>) {

    /**
     * 分享框: the platforms, copy link and report
     *
     * @param callback 选择了某一项
     * @param resultCallback / objPostReport 举报的理由
     * @param onCollect 收藏或取消收藏 (有它时多一项, 按[isCollect]显示)
     */
    fun showShareDialog(
        entity: ShareEntity,
        callback: ((MaterialDialog, String) -> Unit)? = null,
        resultCallback: ((String) -> Unit)? = null,
        objPostReport: ((String) -> Unit)? = null,
        isCollect: Boolean = false,
        onCollect: (() -> Unit)? = null
    ) {
        val report = activity.getString(R.string.report)
        val collect = activity.getString(if (isCollect) R.string.collect_cancel else R.string.collect)
        // Rows: six platforms (0 to 5), report (6), then collect (7) only when onCollect is given.
        val items = Platform.values().map { it.label } + report + listOfNotNull(collect.takeIf { onCollect != null })
        MaterialDialog(activity).show {
            listItems(items = items) { dialog, index, text ->
                callback?.invoke(dialog, text.toString())
                // E.g. index 5 copies the link, 6 falls to the report branch, 7 collects.
                if (index < Platform.values().size) {
                    share(entity, Platform.values()[index])
                } else if (index > Platform.values().size) {
                    onCollect?.invoke()
                } else {
                    // Type 3 is passed on to reportList; both report callbacks get the same
                    // reason.
                    showReportDialog(3) { reason ->
                        resultCallback?.invoke(reason)
                        objPostReport?.invoke(reason)
                    }
                }
            }
        }
    }

    /**
     * 分享框 with 点赞 (祈祷 for diggType 2) first: [onDigg] gets [digg] marked as liked (nothing when it is liked already)
     */
    fun showShareDialog(entity: ShareEntity, digg: DiggEntity?, onDigg: (MaterialDialog, DiggEntity) -> Unit, onReport: (String) -> Unit) {
        // Rows: like or pray (0), platforms (1 to 6), report (7).
        val items = listOf(activity.getString(if (digg?.diggType == 2) R.string.video_pray else R.string.praise)) + Platform.values().map { it.label } + activity.getString(R.string.report)
        MaterialDialog(activity).show {
            listItems(items = items) { dialog, index, _ ->
                when {
                    // Already liked does nothing; otherwise the given DiggEntity itself (or a new
                    // one) is marked digg = 1 and passed on, with diggNum unchanged.
                    index == 0 -> if (digg?.digg != 1) onDigg(dialog, (digg ?: DiggEntity()).also { it.digg = 1 })
                    // Index 1 shares to WECHAT, index 6 copies the link.
                    index <= Platform.values().size -> share(entity, Platform.values()[index - 1])
                    else -> showReportDialog(3, onReport)
                }
            }
        }
    }

    fun share(entity: ShareEntity, platform: Platform) {
        // Copy link uses title as the clip label and url as the text, then toasts and skips the
        // chooser.
        if (platform == Platform.COPY_LINK) {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(entity.title, entity.url))
            toast(R.string.copy_link_done)
            return
        }
        // Null parts are dropped, e.g. no content gives title then url on two lines.
        val text = listOfNotNull(entity.title, entity.content, entity.url).joinToString("\n")
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }, platform.label))
    }

    /**
     * 举报理由的列表 (the reasons from the server's config, "other" asks for a text)
     */
    fun showReportDialog(type: Int, onReport: (String) -> Unit) {
        MaterialDialog(activity).show {
            // Choosing other opens a second dialog with a bottom input; its text goes to onReport
            // like a listed reason.
            reportList(type, onOtherInput = {
                MaterialDialog(activity).show {
                    bottomInput(hint = activity.getString(R.string.other)) { _, text -> onReport(text) }
                }
            }) { _, _, text -> onReport(text.toString()) }
        }
    }
}
