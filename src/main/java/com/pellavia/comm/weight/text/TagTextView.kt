package com.pellavia.comm.weight.text

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 资讯标题, 标签放在标题前
 */
class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * 标签(红字)在前, 后面是标题
     */
    fun setMultiTagAndContent(tags: List<String>, content: String?) {
        val text = SpannableStringBuilder()
        tags.filter { it.isNotBlank() }.forEach {
            val start = text.length
            text.append(it)
            text.setSpan(ForegroundColorSpan(Color.RED), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append(' ')
        }
        setText(text.append(content ?: ""))
    }
}
