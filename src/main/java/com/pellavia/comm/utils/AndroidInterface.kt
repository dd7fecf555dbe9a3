/*
 * Bridges a WebView page's JavaScript to native Android features such as screens, dialogs,
 * sharing, storage, scanning, speech and location. JavaScript calls arrive on a WebView background
 * thread, so most methods post their work to the main thread, often through a named action object.
 * Results go back through callJs, which turns a JsResult into JSON and calls the page function
 * named by the callback string the page passed in. Key/value data lives in the shared mmkv store,
 * and login and display settings come from AppPreferences. The scan and location flows keep a
 * listener or LiveData on this object so that later results can still reach the page.
 */
package com.pellavia.comm.utils

import android.content.Intent
import android.text.ClipboardManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.baidu.location.BDLocation
import com.just.agentweb.IUrlLoader
import com.just.agentweb.JsAccessEntrace
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.comm.mmkv
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.comm.utils.tts.TTSProxy
import com.pellavia.comm.weight.bottomInput
import com.pellavia.comm.weight.showTips
import com.pellavia.comm.works.DiggWorker
import com.pellavia.comm.works.VolunteerUserWorker
import unnamed.AppPreferences
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import unnamed.LocationPermissionProxy
import com.blankj.utilcode.util.ScreenUtils
import unnamed.dp2px
import unnamed.isNotNull
import unnamed.isNull
import unnamed.isNullorEmpty
import unnamed.runOnUiThread
import unnamed.runOnUiThreadDelayed
import unnamed.toast

/**
 * The activity supplies the context for dialogs, system services and started screens, and the url
 * loader reloads the hosted page.
 */
class AndroidInterface(
    private val urlLoader: IUrlLoader,
    internal val mJsAccessEntrace: JsAccessEntrace,
    val activity: BaseActivity<*>
) {

    /**
     * Both proxies are lazy, so nothing is built until the first share, report or location
     * request.
     */
    private val mShareProxy: ShareProxy by lazy { ShareProxy(activity) }
    private val mLocationPermissionProxy: LocationPermissionProxy by lazy { LocationPermissionProxy(activity, PermissionType.LOCATION) }

    /**
     * Holds the LiveData that startLocation observes. It stays on this object so repeated requests
     * reuse the same proxy.
     */
    internal val mLocationProxy: LocationProxy by lazy { LocationProxy(activity) }
    /**
     * Set by openScan just before the scanner activity starts, so it refers to the page callback
     * of the latest scan request.
     */
    var mOnWebScanListener: ((result: String) -> Unit)? = null
    var mOnImageListener: ((uri: String) -> Unit)? = null

    /**
     * The callback name is used as the JavaScript function to call, and the whole JsResult,
     * callback field included, is sent as the JSON payload.
     */
    internal fun callJs(result: JsResult) {
        callJs(result.callback, GsonUtils.toJson(result))
    }

    /**
     * Every reply goes through here, so results computed on the JavaScript thread are still
     * delivered on the main thread.
     */
    private fun callJs(callback: String, data: String) {
        runOnUiThread(CallJsAction(callback, data, this))
    }

    /**
     * 点赞数+1
     */
    fun addPraise() {
        // This method has no @JavascriptInterface, so only native code can call it, which triggers
        // the page's own addPraise function.
        runOnUiThread { mJsAccessEntrace.quickCallJs("addPraise") }
    }

    @JavascriptInterface
    fun callScrollNews(type: String) {
        // Uses the fixed page function "callScroll" instead of a caller-supplied callback, and
        // passes the type as data with code 0.
        callJs(JsResult("callScroll", type, "跳转", 0))
    }

    /**
     * 关闭本界面
     */
    @JavascriptInterface
    fun closeActivity() {
        runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    fun copy(content: String) {
        runOnUiThread {
            (activity.getSystemService("clipboard") as ClipboardManager).text = content
            showToast("已成功复制到剪切板")
        }
    }

    @JavascriptInterface
    fun deleteValue(key: String, callback: String) {
        // The page gets the same default result whether or not the key existed.
        mmkv.removeValueForKey(key)
        callJs(JsResult(callback))
    }

    @JavascriptInterface
    fun fullScreen(screenState: Int) {
        runOnUiThread(FullScreenAction(screenState))
    }

    @JavascriptInterface
    fun getBannerParams(callback: String) {
        // Sends the app screen width and 155dp converted to pixels, joined by "@@". For example,
        // on a 1080-pixel-wide, 3x-density screen the page gets "1080@@465".
        callJs(JsResult(callback, "${ScreenUtils.getAppScreenWidth()}@@${dp2px(155f)}"))
    }

    @JavascriptInterface
    fun getDeviceId(callback: String) {
        callJs(JsResult(callback, DeviceUtils.getUniqueDeviceId()))
    }

    @JavascriptInterface
    fun getImage(type: Int, callback: String) {
        runOnUiThread(GetImageAction(type, this, callback))
    }

    @JavascriptInterface
    fun getSystemFont(callback: String) {
        callJs(JsResult(callback, AppPreferences.fontSize.toString()))
    }

    @JavascriptInterface
    fun getUserInfo(callback: String) {
        // Both checks must pass. Otherwise the callback gets a default JsResult with no user data.
        if (AppPreferences.isLogin() && AppPreferences.isUser()) {
            val userEntity: UserEntity = AppPreferences.userInfo
            val loginEntity: LoginEntity = AppPreferences.loginInfo
            // The fields are joined by "***" in this order: userId, username, name, img. The page
            // must split them in the same order.
            callJs(JsResult(callback, "${userEntity.userId}***${loginEntity.username}***${userEntity.name}***${userEntity.img}"))
        } else {
            callJs(JsResult(callback))
        }
    }

    @JavascriptInterface
    fun getValue(key: String, callback: String) {
        // A default of "" means a missing key and a stored empty string look the same, and both
        // are reported with code -1.
        val value = mmkv.decodeString(key, "")
        callJs(JsResult(callback).apply {
            if (value.isNotEmpty()) {
                data = value
            } else {
                code = -1
            }
        })
    }

    @JavascriptInterface
    fun isNight(callback: String) {
        // Boolean settings are reported as the strings "1" or "0".
        callJs(JsResult(callback, if (AppPreferences.darkMode) "1" else "0"))
    }

    @JavascriptInterface
    fun isNotImageMode(callback: String) {
        callJs(JsResult(callback, if (AppPreferences.imageMode) "1" else "0"))
    }

    @JavascriptInterface
    fun isPraise(targetId: String, callback: String) {
        callJs(JsResult(callback, if (AppPreferences.isDigg(targetId)) "1" else "0"))
    }

    @JavascriptInterface
    fun jumpJinRuDaKa(callback: String) {
        runOnUiThread(JumpJinRuDaKaAction)
    }

    @JavascriptInterface
    fun jumpLogin() {
        runOnUiThread(JumpLoginAction)
    }

    /**
     * 志愿者退出
     */
    @JavascriptInterface
    fun jumpLoginout(callback: String) {
        // Replacing the volunteer info with an empty entity logs the volunteer out locally.
        // Reloading the page makes it read the new state.
        runOnUiThread {
            AppPreferences.volunteerUserInfo = VolunteerUserEntity()
            urlLoader.reload()
        }
    }

    @JavascriptInterface
    fun jumpVolLogin(userName: String, userPwd: String, callback: String) {
        // The account is checked before the password, so only the first missing field is reported.
        // Login starts only when both are non-empty.
        when {
            isNullorEmpty(userName) -> toast(R.string.volunteer_login_account_tip)
            isNullorEmpty(userPwd) -> toast(R.string.volunteer_login_pwd_tip)
            else -> VolunteerUserWorker.startLogin(userName, userPwd, activity)
        }
    }

    @JavascriptInterface
    fun jumpgetclickimg(urls: String, index: String) {
        runOnUiThread(JumpGetClickImgAction(urls, index, this))
    }

    @JavascriptInterface
    fun jumpgetvlInfo(callback: String) {
        if (AppPreferences.isVolunteerUser() && AppPreferences.isLogin()) {
            val volunteerUserEntity = AppPreferences.volunteerUserInfo
            val loginEntity = AppPreferences.loginInfo
            // Sends the volunteer usernames and the login's thirdUid joined by "***".
            callJs(JsResult(callback, "${volunteerUserEntity.usernames}***${loginEntity.thirdUid}"))
        } else {
            callJs(JsResult(callback))
        }
    }

    @JavascriptInterface
    fun onPageFinished() {
    }

    @JavascriptInterface
    fun onPraise(targetId: String) {
        runOnUiThread { DiggWorker.startPostDigg(activity, targetId) }
    }

    @JavascriptInterface
    fun openActivity(title: String, url: String) {
        runOnUiThread(OpenActivityAction(url, title))
    }

    @JavascriptInterface
    fun openActivity2(url: String) {
        // Opens the page with an empty title.
        openActivity("", url)
    }

    @JavascriptInterface
    fun openActivity3(title: String, url: String) {
        runOnUiThread(OpenActivity3Action(url, title))
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        runOnUiThread(OpenBrowserAction(url, this))
    }

    @JavascriptInterface
    fun openCall(phone: String) {
        runOnUiThread(OpenCallAction(phone))
    }

    @JavascriptInterface
    fun openCvMain() {
        runOnUiThread(OpenCvMainAction)
    }

    @JavascriptInterface
    fun openInput(callback: String, hint: String, content: String) {
        runOnUiThread {
            // Shows a wrap-content bottom-sheet input. InputCallback receives this interface, the
            // page callback name and the prefilled text.
            MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).run {
                bottomInput(
                    hint = hint,
                    prefill = content,
                    callback = InputCallback(this@AndroidInterface, callback, content)
                )
                show()
            }
        }
    }

    @JavascriptInterface
    fun openMedia(type: String, targetId: String) {
        runOnUiThread(OpenMediaAction(type, targetId))
    }

    @JavascriptInterface
    fun openNews(type: String, targetId: String) {
        runOnUiThread(OpenNewsAction(type, targetId))
    }

    @JavascriptInterface
    fun openNewsList(title: String, channelId: String, type: Int, modelId: String) {
        runOnUiThread(NewsListAction(title, type, channelId, modelId))
    }

    @JavascriptInterface
    fun openScan(callback: String) {
        runOnUiThread {
            // Marking this interface as the asking page on the activity, together with the stored
            // listener, ties the later scan result to this page and callback. Request code 101
            // identifies the scan result.
            mOnWebScanListener = ScanResultCallback(this, callback)
            activity.webPageAsking = this
            activity.startActivityForResult(
                Intent(activity, ScanActivity::class.java).apply {
                    putExtra("BOOLEAN", true)
                    putExtra("DATA", false)
                }, 101
            )
        }
    }

    @JavascriptInterface
    fun openShare(title: String, content: String, titleImageUrl: String, url: String, index: Int) {
        //调用分享系统
        runOnUiThread {
            // Platform.typeOf turns the page's integer index into a share platform.
            mShareProxy.share(
                ShareEntity(title = title, content = content, imageUrl = titleImageUrl, url = url),
                Platform.typeOf(index)
            )
        }
    }

    @JavascriptInterface
    fun openSpecialNewsList(title: String, topicId: String, classId: String) {
        runOnUiThread(SpecialNewsListAction(title, topicId, classId))
    }

    @JavascriptInterface
    fun openVideo(title: String, url: String) {
        runOnUiThread(VideoAction(url, title))
    }

    @JavascriptInterface
    fun openVoice(text: String, title: String, type: String, targetId: String) {
        runOnUiThread {
            // Speech uses the application context rather than the activity.
            TTSProxy.instance.speak(
                activity.applicationContext,
                text, title, type, targetId
            )
        }
    }

    @JavascriptInterface
    fun openWeChatProgram(programId: String, path: String) {
        runOnUiThread { unnamed.openWeChatProgram(programId, path) }
    }

    @JavascriptInterface
    fun openWeb(title: String, url: String) {
        openActivity(title, url)
    }

    /**
     * 界面刷新
     */
    fun reload() {
        runOnUiThread {
            // Reloads through a javascript: URL, so the page runs window.location.reload(true)
            // itself.
            urlLoader.loadUrl("javascript:window.location.reload(true)")
        }
    }

    @JavascriptInterface
    fun setLiveVideo(type: Int, url: String, image: String) {
        runOnUiThread(LiveVideoAction(url, image, type))
    }

    @JavascriptInterface
    fun setValue(key: String, value: String, callback: String) {
        callJs(
            JsResult(
                callback,
                code = if (mmkv.encode(key, value)) 0 else -1,
            )
        )
    }

    @JavascriptInterface
    fun setVideoRote(callback: String, rote: Int) {
        // After a 100 ms delay the rotation value is sent as plain text. callJs then posts the
        // reply to the main thread again.
        runOnUiThreadDelayed(100) {
            callJs(callback, rote.toString())
        }
    }

    /**
     * 举报评论
     */
    @JavascriptInterface
    fun showReport(tagId: String, commentId: String, type: Int) {
        runOnUiThread {
            // ReportAction carries the target and comment ids for whichever report type the user
            // picks in the dialog.
            mShareProxy.showReportDialog(
                type,
                ReportAction(this, tagId, commentId)
            )
        }
    }

    @JavascriptInterface
    fun showShare(title: String, content: String, titleImageUrl: String, url: String) {
        //显示系统分享框
        runOnUiThread {
            // ShareReportAction receives the shared url so the share result can be linked to that
            // page.
            mShareProxy.showShareDialog(
                ShareEntity(title = title, url = url, imageUrl = titleImageUrl, content = content),
                callback = ShareDialogCallback,
                resultCallback = ShareReportAction(this, url)
            )
        }
    }

    @JavascriptInterface
    fun showToast(msg: String) {
        toast(msg)
    }

    @JavascriptInterface
    fun signout() {
        runOnUiThread {
            // The dialog asks the user to confirm sign-out, and SignOutAction runs only from the
            // left button.
            MaterialDialog(activity).run {
                showTips(
                    titleText = activity.getString(R.string.account_manager),
                    messageText = activity.getString(R.string.exit_login_message, AppUtils.getAppName()),
                    onLeft = SignOutAction(this@AndroidInterface)
                )
                // Tying the dialog to the activity lifecycle dismisses it when the activity is
                // destroyed.
                lifecycleOwner(activity)
                show()
            }
        }
    }

    @JavascriptInterface
    fun startLocation(callback: String) {
        runOnUiThread {
            // A cached location that has a city code is answered at once and skips the location
            // request. The reply is "latitude||longitude||cityCode||city".
            AppPreferences.location.let {
                if (isNotNull(it.cityCode)) {
                    callJs(JsResult(callback, "${it.latitude}||${it.longitude}||${it.cityCode}||${it.city}"))
                    return@runOnUiThread
                }
            }
            // The LiveData is created only when absent, so later calls reuse the same instance.
            if (isNull(mLocationProxy.mLiveData)) {
                mLocationProxy.mLiveData = StateLiveData()
            }
            // The observer is registered before the permission request is launched, so a location
            // published after permission is granted reaches the page in the same format as the
            // cached answer.
            mLocationProxy.mLiveData?.observeInActivity(
                activity,
                Observer<BDLocation> { location ->
                    callJs(JsResult(callback, "${location.latitude}||${location.longitude}||${location.cityCode}||${location.city}"))
                },
            )
            // StartLocationAction receives this interface and runs once the permission request has
            // been handled.
            mLocationPermissionProxy.launch(false, StartLocationAction(this))
        }
    }
}
