/*
 * Turns news, media and push entities, raw type/id strings and scanned QR text into screen
 * navigation, mostly through ARouter route paths carrying ID, URL, TYPE or TITLE extras. Each
 * entry point switches on a numeric type code, and a code with no branch does nothing. The code
 * tables differ between entry points, so the same number can open different screens depending on
 * the source. Mini-program codes leave the router and go to the WeChat SDK through
 * openWeChatProgram, and NewsMediaEntity reuses MediaEntity navigation by converting to it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils as Logger
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.comm.entity.NewsCategoryEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.utils.PushEntity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException

/**
 * Logs the entity, then routes by type. Codes 1, 2, 3 and 14 need contentid and throw IOException
 * when it is null, which callers must catch; web and live codes fall back to an empty URL instead.
 * Code 18 opens a list screen with TYPE 1, ID 0 and modelid "1" as defaults for missing values.
 */
fun NewsEntity.start() {
    Logger.d(this)
    when (type) {
        //文章
        1 -> ARouter.getInstance().build("/news/newsDetails")
                .withInt("ID", contentid ?: throw IOException()).navigation()
        //专题
        2 -> ARouter.getInstance().build("/news/specialPage")
                .withInt("ID", contentid ?: throw IOException()).navigation()
        //组图
        3 -> ARouter.getInstance().build("/news/atlas")
                .withInt("ID", contentid ?: throw IOException()).navigation()
        //H5
        4 -> ARouter.getInstance().build("/comm/simpleWeb")
                .withString("URL", webLink ?: "").navigation()
        //直播
        5, 17 -> ARouter.getInstance().build("/news/live")
                .withString("URL", webLink ?: "").navigation()
        //报纸
        14 -> ARouter.getInstance().build("/media/paperDetails")
                .withInt("ID", contentid ?: throw IOException())
                .withInt("DATA", commentNum ?: 0)
                .navigation()
        //栏目列表
        18 -> ARouter.getInstance().build("/news/listAct")
                .withString("TITLE", title)
                .withInt("TYPE", channelType ?: 1)
                .withInt("ID", channelId ?: 0)
                .withString("modelid", modelId ?: "1")
                .navigation()
        //小程序
        15 -> openWeChatProgram(wxid ?: "", wxpath ?: "")
    }
}

/**
 * Copies the display fields into a MediaEntity, putting columnId into its id field, and calls
 * MediaEntity.start, so routing follows the media type table rather than the news one.
 */
fun NewsMediaEntity.start(columnId: Int? = null) = MediaEntity(title = title, icon = icon, type = type, url = url, modelId = modelId, id = columnId).start()

/**
 * Same routes as NewsEntity.start for codes 1-5, 15 and 17, but reads id and url; a null id on
 * codes 1-3 throws IOException. Codes 9-12 open screens with no extras, and codes 11 and 12 share
 * one route.
 */
fun NewsCategoryEntity.start() {
    Logger.d(this)
    when (type) {
        1 -> ARouter.getInstance().build("/news/newsDetails")
                .withInt("ID", id ?: throw IOException()).navigation()
        2 -> ARouter.getInstance().build("/news/specialPage")
                .withInt("ID", id ?: throw IOException()).navigation()
        3 -> ARouter.getInstance().build("/news/atlas")
                .withInt("ID", id ?: throw IOException()).navigation()
        //领导
        10 -> ARouter.getInstance().build("/news/leader").navigation()
        //我的头条: 订阅号页的"我的订阅"
        11 -> ARouter.getInstance().build("/news/otherHeader").navigation()
        //他的头条
        12 -> ARouter.getInstance().build("/news/otherHeader").navigation()
        //位置
        9 -> ARouter.getInstance().build("/news/location").navigation()
        4 -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", url
                ?: "").navigation()
        5, 17 -> ARouter.getInstance().build("/news/live").withString("URL", url
                ?: "").navigation()
        15 -> openWeChatProgram(wxid ?: "", wxpath ?: "")
    }
}

/**
 * Used where type and target arrive as strings. Both are parsed with toInt without a catch, so a
 * non-numeric type, or a non-numeric targetId for codes 1-3, throws NumberFormatException to the
 * caller; for codes 4, 5 and 17 targetId is passed through unchanged as the URL.
 */
fun start(type: String, targetId: String) {
    when (type.toInt()) {
        1 -> ARouter.getInstance().build("/news/newsDetails").withInt("ID", targetId.toInt()).navigation()
        2 -> ARouter.getInstance().build("/news/specialPage").withInt("ID", targetId.toInt()).navigation()
        3 -> ARouter.getInstance().build("/news/atlas").withInt("ID", targetId.toInt()).navigation()
        4 -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", targetId).navigation()
        5, 17 -> ARouter.getInstance().build("/news/live").withString("URL", targetId).navigation()
    }
}

/**
 * Returns true when the text was handled. The text must start with the prefix and contain the
 * separator; anything else is offered to the system as a VIEW intent.
 */
fun startQRCodeNews(context: Context, url: String): Boolean {
    if (url.startsWith("ganpoyun") && url.contains("@@@")) {
        // Example: "ganpoyun@@@1@@@42" splits into three parts, so type is 1, id is 42, and the
        // news details screen opens with ID 42. With two or fewer parts nothing opens and the
        // function falls through to return false.
        val qrcode = url.split("@@@".toRegex()).toTypedArray()
        if (qrcode.size > 2) {
            val type = qrcode[1]
            val id = qrcode[2]
            return try {
                // This QR table has its own codes: 2 reuses the details screen with BOOLEAN true,
                // 4 opens the special page, 5 or 7 open the web screen and 6 or 13 open the live
                // screen.
                when (type.toInt()) {
                    1 -> ARouter.getInstance().build("/news/newsDetails").withInt("ID", id.toInt()).navigation()
                    2 -> ARouter.getInstance().build("/news/newsDetails").withBoolean("BOOLEAN", true)
                            .withInt("ID", id.toInt()).navigation()
                    3 -> ARouter.getInstance().build("/news/atlas").withInt("ID", id.toInt()).navigation()
                    4 -> ARouter.getInstance().build("/news/specialPage").withInt("ID", id.toInt()).navigation()
                    5, 7 -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", id).navigation()
                    6, 13 -> ARouter.getInstance().build("/news/live")
                            .withString("URL", id).navigation()
                }
                // Any type that parses counts as handled, even one with no branch; a
                // NumberFormatException from parsing type or id is caught below and yields false.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    } else {
        // A failure to start the activity, such as no app handling the URI, is only printed, and
        // true is still returned.
        try {
            context.startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
    return false
}

/**
 * Unlike the entity functions, the web and live codes here also throw IOException when newsUrl is
 * null, so every matched code requires its field.
 */
fun PushEntity.start() {
    when (newsType) {
        1 -> ARouter.getInstance().build("/news/newsDetails").withInt("ID", newsId
                ?: throw IOException()).navigation()
        2 -> ARouter.getInstance().build("/news/specialPage").withInt("ID", newsId
                ?: throw IOException()).navigation()
        3 -> ARouter.getInstance().build("/news/atlas").withInt("ID", newsId
                ?: throw IOException()).navigation()
        4 -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", newsUrl
                ?: throw IOException()).navigation()
        5, 17 -> ARouter.getInstance().build("/news/live").withString("URL", newsUrl
                ?: throw IOException()).navigation()
    }
}

/**
 * Needs the top activity from ActivityUtils; if there is none or programId is empty, the call
 * returns without doing anything.
 */
fun openWeChatProgram(programId: String, path: String?) {
    val context = ActivityUtils.getTopActivity() ?: return
    if (TextUtils.isEmpty(programId)) return
    //此处需要自行申请微信开放平台的AppApi
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    val req = WXLaunchMiniProgram.Req()
    //此处填写自己的微信公众账号原始Id
    req.userName = programId
    req.path = if (TextUtils.isEmpty(path)) "" else path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
    // Always targets the release build of the mini program.
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
    api.sendReq(req)
}

/**
 * Routes media channels by type. Codes 1-5 read channelId with !!, so a null channelId throws
 * NullPointerException; type!! cannot fail inside a matched branch because type equals that code.
 */
fun MediaEntity.start() {
    Logger.d(this)
    when (type) {
        1 -> ARouter.getInstance().build("/media/paperAct")
                .withInt("ID", channelId!!).navigation()
        2 -> ARouter.getInstance().build("/media/tv")
                .withInt("ID", channelId!!)
                .withInt("TYPE", type!!).navigation()
        3 -> ARouter.getInstance().build("/media/fm")
                .withInt("ID", channelId!!)
                .withInt("TYPE", type!!).navigation()
        4, 5 -> ARouter.getInstance().build("/media/list")
                .withInt("ID", channelId!!)
                .withInt("TYPE", type!!).navigation()
        6 -> ARouter.getInstance().build("/comm/simpleWeb")
                .withString("URL", url)
                .withString("TITLE", name)
                .navigation()
        // Inside this branch type is 18, so the fallback never applies and TYPE is sent as 18.
        18 -> ARouter.getInstance().build("/news/listAct")
                .withString("TITLE", name)
                .withInt("TYPE", type ?: 1)
                .withInt("ID", channelId ?: 0)
                .withString("modelid", modelId ?: "1")
                .navigation()
    }
}

/**
 * String form of MediaEntity.start, with no catch around parsing, so bad input throws
 * NumberFormatException. Code 18 sends an empty TITLE and modelid "1", and code 6 passes targetId
 * unparsed as the web URL with no title.
 */
fun startMedia(type: String, targetId: String) {
    when (type.toInt()) {
        1 -> ARouter.getInstance().build("/media/paperAct").withInt("ID", targetId.toInt()).navigation()
        2 -> ARouter.getInstance().build("/media/tv")
                .withInt("ID", targetId.toInt())
                .withInt("TYPE", type.toInt()).navigation()
        3 -> ARouter.getInstance().build("/media/fm")
                .withInt("ID", targetId.toInt())
                .withInt("TYPE", type.toInt()).navigation()
        4, 5 -> ARouter.getInstance().build("/media/list")
                .withInt("ID", targetId.toInt())
                .withInt("TYPE", type.toInt()).navigation()
        18 -> ARouter.getInstance().build("/news/listAct")
                .withString("TITLE", "")
                .withInt("TYPE", type.toInt())
                .withInt("ID", targetId.toInt())
                .withString("modelid", "1")
                .navigation()
        6 -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", targetId).navigation()
    }
}
