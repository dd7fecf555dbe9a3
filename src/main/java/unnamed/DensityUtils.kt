package unnamed

import com.blankj.utilcode.util.SizeUtils

/**
 * 常用的工具方法
 */
object DensityUtils {
    @JvmStatic
    fun isNullorEmpty(s: String?): Boolean = s.isNullorEmpty()

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
}
