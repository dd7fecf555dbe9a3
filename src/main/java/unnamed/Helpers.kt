package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun String?.isNullorEmpty(): Boolean = isNullOrEmpty()

@JvmName("isNullorEmptyOf")
fun isNullorEmpty(s: String?): Boolean = s.isNullOrEmpty()

/**
 * 按下的位置不在输入框内时隐藏键盘
 */
fun View?.isShouldHideKeyboard(event: MotionEvent): Boolean {
    if (this !is EditText) return false
    val location = IntArray(2)
    getLocationInWindow(location)
    return event.x < location[0] || event.x > location[0] + width || event.y < location[1] || event.y > location[1] + height
}
