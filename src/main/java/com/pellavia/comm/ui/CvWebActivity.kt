/*
 * Shows a routed web screen that loads the URL from CipherClient.httpWeb() into the base web
 * container and sets the toolbar title from page titles. It sends two custom cvhttp URLs to native
 * volunteer screens. On page start and finish it calls the page's __sysOS JavaScript function with
 * app details and an MD5 sign. File-chooser results return through onActivityResult and go to the
 * shared chrome client.
 */
package com.pellavia.comm.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.databinding.ActWebBinding
import com.melnefen.cvaar.CvAppInfoUtils
import com.melnefen.cvaar.config.CvIWebPageView
import com.melnefen.cvaar.config.CvMyWebChromeClient
import com.melnefen.cvaar.volunteer.VolunteerMainActivity
import com.melnefen.cvaar.volunteer.VolunteerUserLoginActivity

import java.security.MessageDigest

import net.idik.lib.cipher.so.CipherClient

import com.blankj.utilcode.util.LogUtils

@Route(path = "/comm/cvWeb")
class CvWebActivity : BaseWebActivity<ActWebBinding>(), CvIWebPageView {

    /**
     * Built lazily once, so getWebChromeClient and onActivityResult use the same instance and its
     * upload callbacks.
     */
    private val mCvWebChromeClient: CvWebChromeClient by lazy {
        CvWebChromeClient({ title ->
            setWebTitle(title)
        }, this@CvWebActivity)
    }

    override fun initData() {

    }

    override fun initView() {
    }

    override fun startProgress() {
    }

    override fun pageStart() {
    }

    override fun pageOnFinish() {
    }

    override fun progressChanged(newProgress: Int) {
    }

    override fun fullViewAddView(view: View?) {
    }

    override fun showVideoFullView() {
    }

    override fun hindVideoFullView() {
    }

    override fun addImageClickListener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two chooser request codes pick the older or the Android 5 upload callback. Any other
        // request code is left to super only.
        if (requestCode == CvMyWebChromeClient.FILECHOOSER_RESULTCODE)
            mCvWebChromeClient.mCvMyWebChromeClient.mUploadMessage(data, resultCode)
        else if (requestCode == CvMyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
            mCvWebChromeClient.mCvMyWebChromeClient.mUploadMessageForAndroid5(data, resultCode)
    }

    override fun getOpenOtherPageWays(): DefaultWebClient.OpenOtherPageWays {
        return DefaultWebClient.OpenOtherPageWays.DERECT
    }

    override fun getUrl(): String {
        return CipherClient.httpWeb()
    }

    override fun getWebChromeClient(): WebChromeClient {
        return mCvWebChromeClient
    }

    override fun getWebParent(): ViewGroup {
        return binding.container
    }

    /**
     * callJsMethod runs before super at both start and finish, so the page receives the info
     * twice, each time with a fresh timestamp and sign.
     */
    override fun onPageStarted() {
        callJsMethod()
        super.onPageStarted()
    }

    override fun onPageFinished() {
        callJsMethod()
        super.onPageFinished()
    }

    /**
     * Null titles are dropped, so the previous toolbar title stays.
     */
    override fun setWebTitle(title: String?) {
        title?.let { setToolBartTitle(it) }
    }

    override fun hindProgressBar() {
    }

    override fun hindWebView() {
    }

    override fun showWebView() {

    }

    private fun callJsMethod() {
        // 时间戳，做为计算sign的参考
        val timestamp = System.currentTimeMillis() / 1000
        // The argument is a JavaScript object literal built by concatenation. timestrap is an
        // unquoted number and the other values are quoted strings. The call's return value is only
        // logged.
        mWebProxy.mAgentWeb.jsAccessEntrace.callJs(
                "__sysOS({name:'" + packageName + "',sha:'" + CvAppInfoUtils.getSingInfo(this@CvWebActivity)
                        + "',timestrap:" + timestamp + ",sign:'" + encryptMD5(timestamp) + "',os:'android'})"
        ) { s ->
            LogUtils.i("package", s)
        }
    }

    private fun encryptMD5(timeStamp: Long): String {
        var md5 = ""
        try {
            // The hash input is the package name, decimal seconds and abcs() joined with no
            // separators. callJsMethod passes the same timestamp it sends, so timestrap and sign
            // agree.
            val tmp = packageName + timeStamp + CipherClient.abcs()
            // 创建加密对象
            val digest = MessageDigest.getInstance("MD5")
            // 传入要加密的字符串
            digest.update(tmp.toByteArray())
            // 得到加密结果
            val bs = digest.digest()


            // 转换为16进制显示
            val sb = StringBuffer("")
            for (i in bs.indices) {
                // Byte is signed, so -1 is shifted to 255, which prints as "ff".
                var value = bs[i].toInt()
                if (value < 0) {
                    value += 256
                }
                // Pads single hex digits: 10 gives "a" and becomes "0a", so the 16-byte digest
                // always yields 32 characters.
                if (value < 16) {
                    sb.append("0")
                }


                sb.append(Integer.toHexString(value))
            }
            md5 = sb.toString()
        } catch (e: Exception) {
            // Any failure yields an empty sign instead of throwing.
            md5 = ""
        }
        return md5
    }

    /**
     * Only exact matches are intercepted. They start a native activity and return true so the
     * WebView does not load them; every other URL gets the base handling.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        return when {
            TextUtils.equals("cvhttp://cvvoluntter/cvmain", url) -> {
                startActivity(Intent(this@CvWebActivity, VolunteerMainActivity::class.java))
                true
            }
            TextUtils.equals("cvhttp://cvvoluntter/userlogin", url) -> {
                startActivity(Intent(this@CvWebActivity, VolunteerUserLoginActivity::class.java))
                true
            }
            else -> super.shouldOverrideUrlLoading(webView, url)
        }
    }
}
