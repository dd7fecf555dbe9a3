/*
 * Builds the title text as colored tags followed by the plain content. Each tag gets a
 * white-on-primary highlight covering the tag plus one padding space on each side, and an extra
 * uncolored space separates it from what follows.
 */
package com.pellavia.comm.weight.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pellavia.comm.R

/**
 * 资讯标题, 标签放在标题前
 */
class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * 标签(白字色底)依次放在[content]前
     */
    fun setMultiTagAndContent(tags: List<String>, content: String?) {
        val text = SpannableStringBuilder()
        tags.forEach { tag ->
            val start = text.length
            // For tags [A, B] and content x the text is " A " (colored), " ", " B " (colored), "
            // ", "x". A null content adds nothing after the tags.
            text.append(" ").append(tag).append(" ")
            // Both spans start at the length the text had before this tag, so they cover only this
            // tag's padded text.
            text.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append(" ")
        }
        setText(text.append(content ?: ""))
    }
}
