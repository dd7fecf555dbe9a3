/*
 * Wraps an inflated act_setting view tree and exposes its settings rows and switches as typed
 * properties, each found with findViewById while the binding is constructed. The constructor is
 * private, so instances come only from the companion: inflate builds the tree and passes its root
 * to bind.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * Holds the views of act_setting, looked up once by id.
 */
class ActSettingBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Because each property has a non-null Kotlin type, a missing id makes construction throw
     * instead of leaving a null field.
     */
    val accountSecurityTv: TextView = root.findViewById(R.id.account_security_tv)
    val fontSizeTv: TextView = root.findViewById(R.id.font_size_tv)
    val sbmTv: TextView = root.findViewById(R.id.sbm_tv)
    val nightModeSw: SwitchCompat = root.findViewById(R.id.night_mode_sw)
    val pushSw: SwitchCompat = root.findViewById(R.id.push_sw)
    val clearCacheTv: TextView = root.findViewById(R.id.clear_cache_tv)
    val agreementTv: TextView = root.findViewById(R.id.agreement_tv)
    val privacyTv: TextView = root.findViewById(R.id.privacy_tv)
    val signOutTv: TextView = root.findViewById(R.id.sign_out_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSettingBinding {
            // Inflating against the parent without attaching keeps the parent's layout params yet
            // returns the layout root itself, which bind needs.
            val root = inflater.inflate(R.layout.act_setting, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActSettingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActSettingBinding = ActSettingBinding(view)
    }
}
