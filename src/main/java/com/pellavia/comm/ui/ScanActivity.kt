/*
 * A QR-code scanning screen that decides what to do with each decoded result. onStart starts the
 * camera and scanning through the permission proxy, and onStop stops the camera through the same
 * proxy. Each result is handled by two injected flags. With isResult set, the raw text goes back
 * to the caller. With isVolunteer set, the pid query parameter goes back instead. With neither
 * set, scanning restarts after a delay. A toolbar menu toggles the flashlight, and brightness
 * callbacks add or remove a dark-environment hint in the scan box tip.
 */
package com.pellavia.comm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActScanBinding
import com.pellavia.comm.utils.PermissionType

import unnamed.DensityUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.PermissionProxy
import com.blankj.utilcode.util.VibrateUtils

@Route(path = "/comm/scan")
class ScanActivity : BaseActivity<ActScanBinding>(), QRCodeView.f {

    // 闪光灯
    private var isLight = false

    // 是否回传扫码结果
    @Autowired(name = "BOOLEAN")
    @JvmField
    var isResult = true

    // 志愿者扫码
    @Autowired(name = "DATA")
    @JvmField
    var isVolunteer = false

    // 请求扫码权限
    private val mPermissionProxy by lazy { PermissionProxy(this, PermissionType.SCAN) }

    // 设置菜单
    private fun setMenu() {
        val menuText = getString(if (isLight) R.string.off_light else R.string.on_light)
        // The label shows the action the next tap performs. Each tap flips the flashlight and
        // isLight, then calls setMenu again so the label matches the new state.
        setToolBartMenuText(menuText) {
            if (isLight) binding.zbarView.closeFlashlight()
            else binding.zbarView.openFlashlight()
            isLight = !isLight
            setMenu()
        }
    }

    // 震动
    private fun vibrate() {
        // The 200 ms vibration goes through the same permission proxy that wraps the camera start
        // and stop calls.
        mPermissionProxy.launch {
            VibrateUtils.vibrate(200)
        }
    }

    override fun initView() {

        setToolBartTitle(R.string.scan_qr_code)

        binding.zbarView.setDelegate(this)

        setMenu()
    }

    // 环境变化处理
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = binding.zbarView.scanBoxView.tipText
        // The hint starts with a newline so it sits on its own line under the existing tip. The
        // contains check keeps it from being appended twice.
        val ambientBrightnessTip = "\n" + "环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zbarView.scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // This cuts from the first occurrence of the hint and drops anything after it. For
                // example, "Align code" + hint becomes "Align code".
                val text = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                binding.zbarView.scanBoxView.tipText = text
            }
        }
    }

    override fun onDestroy() {
        // The scanner view is torn down before the activity's own destruction.
        binding.zbarView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {
        DensityUtils.toast(R.string.open_camera_error)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.d(result)
        vibrate()
        // A null or empty result is ignored, and scanning is not restarted here.
        if (!result.isNullOrEmpty()) {
            // isResult is checked first and defaults to true. The volunteer branch runs only when
            // the caller passes BOOLEAN as false.
            if (isResult) {
                Intent().apply {
                    putExtra("DATA", result)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            } else if (isVolunteer) {
                getPid(result).let {
                    // A code without a usable pid shows an error toast and resumes scanning after
                    // 1000 ms. Scanning resumes only if the activity is still open.
                    if (it.isNullOrEmpty()) {
                        DensityUtils.toast(R.string.qr_code_error)
                        DensityUtils.runOnUiThreadDelayed(this@ScanActivity, 1000) {
                            binding.zbarView.startSpot()
                        }
                    } else {
                        Intent().apply {
                            putExtra("DATA", it)
                            setResult(Activity.RESULT_OK, this)
                            finish()
                        }
                    }
                }
            } else {
                // With neither flag set, the result is only logged and scanning resumes after 800
                // ms.
                DensityUtils.runOnUiThreadDelayed(this@ScanActivity, 800) {
                    binding.zbarView.startSpot()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mPermissionProxy.launch {
            binding.zbarView.startCamera()
            binding.zbarView.startSpotAndShowRect()
        }
    }

    override fun onStop() {
        super.onStop()
        mPermissionProxy.launch {
            binding.zbarView.stopCamera()
        }
    }

    override fun initData() {}

    companion object {
        // 解析二维码中的 pid
        fun getPid(result: String): String? {
            try {
                val queryParameter = Uri.parse(result).getQueryParameter("pid")
                if (!queryParameter.isNullOrEmpty()) {
                    return queryParameter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
