/*
 * Hands the phone number to PhoneUtils.dial, which opens the dialer.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.PhoneUtils

/**
 * 描 述：拨号
 */
internal class OpenCallAction(private val phone: String) : () -> Unit {
  override fun invoke() {
    PhoneUtils.dial(phone)
  }
}
