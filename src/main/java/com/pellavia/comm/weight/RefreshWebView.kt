package com.pellavia.comm.weight

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 网页: tells whether it was scrolled, when it reaches the end, and whether pull-to-refresh may
 * take the gesture (only at the top)
 */
class RefreshWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var scrolled = false
    private var onScrollEnd: (() -> Unit)? = null
    private var onRefreshState: ((Boolean) -> Unit)? = null

    fun setOnScrollEndListener(listener: () -> Unit) {
        onScrollEnd = listener
    }

    fun setRefreshStateListener(listener: (Boolean) -> Unit) {
        onRefreshState = listener
    }

    fun isScrolled(): Boolean = scrolled

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Once set, scrolled stays true; nothing here resets it.
        if (t > 0) scrolled = true
        // Called on every scroll change, with true only at the very top.
        onRefreshState?.invoke(t == 0)
        // contentHeight is multiplied by scale to compare in view pixels, and -1 allows for
        // rounding. This fires on every scroll change while at the end.
        if (t + height >= (contentHeight * scale).toInt() - 1) onScrollEnd?.invoke()
    }
}
