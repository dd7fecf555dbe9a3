/*
 * Top-level helpers for empty checks, dp conversion, toasts, main-thread posting, and deciding
 * whether a touch should hide the keyboard.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

fun String?.isNullorEmpty(): Boolean = isNullOrEmpty()

/**
 * Without this JVM name it would clash with the extension above, which also compiles to
 * isNullorEmpty(String).
 */
@JvmName("isNullorEmptyOf")
fun isNullorEmpty(s: String?): Boolean = s.isNullOrEmpty()

fun isNotNull(any: Any?): Boolean = any != null

fun isNull(any: Any?): Boolean = any == null

fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

/**
 * 提示, 可以在任意线程调用
 */
fun toast(msg: String?) {
    // A null or empty message shows nothing.
    if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
}

fun toast(id: Int) = ToastUtils.showShort(id)

fun runOnUiThread(block: () -> Unit) {
    // Always posts, even when already on the main thread, so the block runs later rather than
    // inline.
    Handler(Looper.getMainLooper()).post(block)
}

fun runOnUiThreadDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

/**
 * 按下的位置不在输入框内时隐藏键盘
 */
fun View?.isShouldHideKeyboard(event: MotionEvent): Boolean {
    // A null view or any non-EditText view never hides the keyboard.
    if (this !is EditText) return false
    val location = IntArray(2)
    getLocationInWindow(location)
    // Edges count as inside. With the box at (100, 200) and 300×50, x=400 is inside and x=401 is
    // outside.
    return event.x < location[0] || event.x > location[0] + width || event.y < location[1] || event.y > location[1] + height
}
