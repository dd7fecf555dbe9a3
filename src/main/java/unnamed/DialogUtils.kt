/*
 * Forwards dimension lookups and the orientation check to MaterialDialogs' MDUtil.
 */
package unnamed

import android.content.Context
import androidx.annotation.AttrRes
import com.afollestad.materialdialogs.utils.MDUtil

/**
 * 弹框的工具方法, 交给MaterialDialogs的`MDUtil`
 */
object DialogUtils {
    fun resolveDimen(context: Context, @AttrRes attr: Int, fallback: (() -> Float)? = null): Float =
        MDUtil.resolveDimen(context, attr, fallback)

    /**
     * isLandscape is an extension declared inside MDUtil, so with(MDUtil) is needed to bring it
     * into scope.
     */
    fun isLandscape(context: Context): Boolean = with(MDUtil) { context.isLandscape() }
}
